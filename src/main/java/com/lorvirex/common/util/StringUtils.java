package com.lorvirex.common.util;

public class StringUtils {

    /** true for null or "" */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
