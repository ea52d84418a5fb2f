package com.quanovan.qtracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracking session kept on the device: its id and the time it was created, in
 * SharedPreferences. Before a session is stored the id is "" and the creation time 0.
 */
public class SessionUtils {

    private static final String PREFS = "qtracker_session";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SESSION_CREATE_TIME = "session_create_time";

    public static String getSessionId(Context context) {
        return prefs(context).getString(KEY_SESSION_ID, "");
    }

    public static void setSessionId(Context context, String sessionId) {
        prefs(context).edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getSessionCreateTime(Context context) {
        return prefs(context).getLong(KEY_SESSION_CREATE_TIME, 0L);
    }

    public static void setSessionCreateTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_SESSION_CREATE_TIME, time).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
