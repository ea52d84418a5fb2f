package com.obdatix.lib.validate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Reads and writes single values in a named SharedPreferences file. Files are opened with
 * MODE_MULTI_PROCESS, as the other readers of these files do.
 */
public class SpUtils {

    @SuppressWarnings("deprecation")
    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Stores the value under its own type (String, Integer, Boolean, Float, Long, a Set of
     * Strings); any other object is stored as its toString().
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value, String spName) {
        SharedPreferences.Editor editor = sp(context, spName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue, String spName) {
        return sp(context, spName).getInt(key, defValue);
    }
}
