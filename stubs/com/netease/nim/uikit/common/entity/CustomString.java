// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.entity.CustomString: the app's
// chat texts; commonWord holds the quick phrases.
package com.netease.nim.uikit.common.entity;

import java.io.Serializable;
import java.util.List;

public class CustomString implements Serializable {
    public List<Content> commonWord;

    public static class Content implements Serializable {
        public String content;
    }
}
