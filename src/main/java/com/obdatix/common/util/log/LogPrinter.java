package com.obdatix.common.util.log;

import android.util.Log;

/**
 * Writes AppLog's and LogUtils' lines to the Android log.
 */
class LogPrinter {

    static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    static void v(String tag, String msg, Throwable tr) {
        Log.v(tag, String.valueOf(msg), tr);
    }

    static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
