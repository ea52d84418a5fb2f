package com.lorvirex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvirex.MWConfiguration;

/**
 * The analytics values kept on the device (SharedPreferences of MWConfiguration's context).
 * Without a context every getter gives its default: "" for strings, 10 for the batch size.
 */
public class PreferenceHelper {

    private static final String PREFS = "lorvirex_analytics";
    private static final int DEFAULT_MAX_EVENT_COUNT = 10;

    private static final PreferenceHelper instance = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    /** number of recorded events at which a batch is uploaded */
    public int getMaxEventCount() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt("maxEventCount", DEFAULT_MAX_EVENT_COUNT) : DEFAULT_MAX_EVENT_COUNT;
    }

    public String getSession() {
        return getString("session");
    }

    public String getSessionStartTime() {
        return getString("sessionStartTime");
    }

    public String getUserMd5() {
        return getString("userMd5");
    }

    public String getUserPhone() {
        return getString("userPhone");
    }

    public String getUserEmail() {
        return getString("userEmail");
    }

    public String getUserId() {
        return getString("userId");
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, "") : "";
    }

    private SharedPreferences prefs() {
        Context context = MWConfiguration.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
