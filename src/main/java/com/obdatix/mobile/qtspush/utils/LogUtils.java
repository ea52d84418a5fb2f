/*
 * Static logging wrapper that writes to android.util.Log under the tag "QtsPush" at info, debug,
 * warn and error levels. One global flag, on by default, gates every call, and null or empty
 * messages are dropped. Calling setDebug(false) silences all output.
 */
package com.obdatix.mobile.qtspush.utils;

import android.text.TextUtils;
import android.util.Log;

public  class LogUtils {

    private static final String TAG = "QtsPush";
    private static boolean debugEnabled = true;

    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     *  debug开关
     */
    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void i(String message) {
        if (isDebug() && !TextUtils.isEmpty(message)) {
            Log.i(TAG, message);
        }
    }

    public static void d(String message) {
        if (isDebug() && !TextUtils.isEmpty(message)) {
            Log.d(TAG, message);
        }
    }

    public static void w(String message) {
        if (isDebug() && !TextUtils.isEmpty(message)) {
            Log.w(TAG, message);
        }
    }

    public static void e(String message) {
        if (isDebug() && !TextUtils.isEmpty(message)) {
            Log.e(TAG, message);
        }
    }

    public static void e(String message, Throwable throwable) {
        if (isDebug() && !TextUtils.isEmpty(message)) {
            // Logs a fixed prefix with the throwable's stack trace; the message argument only
            // decides whether anything is written.
            Log.e(TAG, "crash log: ", throwable);
        }
    }
}
