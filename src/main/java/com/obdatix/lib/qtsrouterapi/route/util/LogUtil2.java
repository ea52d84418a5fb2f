/*
 * Forwards info messages with their tag to Android's Log.i.
 */
package com.obdatix.lib.qtsrouterapi.route.util;

import android.util.Log;

public class LogUtil2 {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
