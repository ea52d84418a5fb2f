package com.obdatix.mobile.qtspush.utils;

import java.lang.reflect.Method;

/**
 * Reaches android.os.SystemProperties through reflection; the methods are looked up once, when the
 * class loads.
 */
public class SystemPropertyHelper {
    private static volatile Method setMethod = null;
    private static volatile Method getMethod = null;

    static {
        try {
            // If the lookup fails both methods stay null, and set and get only log from then on.
            @SuppressWarnings("all") Class c = Class.forName("android.os.SystemProperties");
            setMethod = c.getDeclaredMethod("set", String.class, String.class);
            getMethod = c.getDeclaredMethod("get", String.class, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set value
     * @param key Property name
     * @param val The value to set
     */
    public static void set(String key, String val) {
        try {
            if (setMethod != null) {
                // The target methods are static, so invoke gets null as receiver.
                setMethod.invoke(null, key, val);
            } else {
                LogUtils.e("SystemProperties set method is null");
            }
        } catch (Exception ex) {
            LogUtils.e("SystemProperties set exception", ex);
        }
    }

    /**
     * @param key A Property name
     * @param defaultVal The value to return if the property does not exist.
     * @return the value, or defaultVal.
     */
    public static String get(String key, String defaultVal) {
        try {
            if (getMethod != null) {
                // Returns defaultVal when the method is unavailable or the call throws.
                return (String)getMethod.invoke(null, key, defaultVal);
            } else {
                LogUtils.e("SystemProperties get method is null");
            }
        } catch (Exception ex) {
            LogUtils.e("SystemProperties get exception", ex);
        }
        return defaultVal;
    }
}
