/*
 * Reads Bundle values back as typed values with defaults, and builds Bundles whose values are all
 * strings. Every parse overload first turns the stored value into text by string concatenation, so
 * an Integer 5 and a String "5" both parse to 5. A missing key or a null bundle yields the
 * default.
 */
package com.obdatix.lib.qtsrouterapi.route.util;

import android.os.Bundle;

public class BundleUtil {

    /**
     * Unlike the numeric overloads, a blank but non-null value such as "  " is returned as it is
     * rather than replaced by the default.
     */
    public static String parse(Bundle bundle, String key, String defaultValue) {
        String value = getBundleString(bundle, key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public static int parse(Bundle bundle, String key, int defaultValue) {
        String value = getBundleString(bundle, key);
        if (!isEmpty(value)) {
            // Non-numeric text such as "abc" makes parseInt throw NumberFormatException, and
            // nothing here catches it.
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    public static double parse(Bundle bundle, String key, double defaultValue) {
        String value = getBundleString(bundle, key);
        if (!isEmpty(value)) {
            return Double.parseDouble(value);
        }
        return defaultValue;
    }

    public static float parse(Bundle bundle, String key, float defaultValue) {
        String value = getBundleString(bundle, key);
        if (!isEmpty(value)) {
            return Float.parseFloat(value);
        }
        return defaultValue;
    }

    public static long parse(Bundle bundle, String key, long defaultValue) {
        String value = getBundleString(bundle, key);
        if (!isEmpty(value)) {
            return Long.parseLong(value);
        }
        return defaultValue;
    }

    public static boolean parse(Bundle bundle, String key, boolean defaultValue) {
        String value = getBundleString(bundle, key);
        if (!isEmpty(value)) {
            // Any text other than a case-insensitive "true", for example "yes", gives false rather
            // than the default.
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    private static String getBundleString(Bundle bundle, String key) {
        String result = null;
        if (bundle != null) {
            Object value = bundle.get(key);
            if (value != null) {
                result = value + "";
            }
        }
        return result;
    }

    public static class BundleBuilder {

        private Bundle bundle = new Bundle();

        public <T> BundleBuilder setKeyValue(String key, T t) {
            // A null value is stored as the text "null", because null + "" produces that string.
            bundle.putString(key, t + "");
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }


    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
