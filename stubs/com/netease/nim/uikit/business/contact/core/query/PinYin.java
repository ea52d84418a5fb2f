// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.contact.core.query.PinYin: the
// pinyin table for contact search. The stand-in has no contacts to search and loads no table.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static void validate() {
    }
}
