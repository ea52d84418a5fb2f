package com.obdatix.common.util;

import java.util.Collection;

public class ListUtil {

    /**
     * True for null or an empty list.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
