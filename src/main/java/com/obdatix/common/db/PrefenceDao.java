package com.obdatix.common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdatix.common.entity.MapBean;

import java.util.List;

/**
 * The key/value store behind DBUtil (token, user, city, flags). Every value is kept as text:
 * numbers and booleans are written with String.valueOf and parsed back when read.
 */
public class PrefenceDao {
    private static final String NAME = "qts_prefence";
    private final SharedPreferences preferences;

    public PrefenceDao(Context context) {
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Writes one entry, replacing the value stored under its key.
     */
    public void insert(MapBean bean) {
        if (bean == null || bean.getKey() == null) {
            return;
        }
        preferences.edit().putString(bean.getKey(), bean.getValue()).commit();
    }

    /**
     * Writes all entries at once (the user's fields at login, their blanks at logout).
     */
    public void loginIn(List<MapBean> beans) {
        if (beans == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (MapBean bean : beans) {
            if (bean != null && bean.getKey() != null) {
                editor.putString(bean.getKey(), bean.getValue());
            }
        }
        editor.commit();
    }

    /**
     * The stored text, or "" when nothing is stored under the key.
     */
    public String getValue(String key) {
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * The stored number, or defValue when nothing (or no number) is stored.
     */
    public int getIntValue(String key, int defValue) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The stored "true"/"false", or defValue when nothing is stored.
     */
    public boolean getBooleanValue(String key, boolean defValue) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        return Boolean.parseBoolean(value.trim());
    }
}
