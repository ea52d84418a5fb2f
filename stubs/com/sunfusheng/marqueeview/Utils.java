// Replaces Utils of the open MarqueeView library (com.sunfusheng.marqueeview, not served): the one
// list check the code calls.
package com.sunfusheng.marqueeview;

import java.util.List;

public class Utils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
