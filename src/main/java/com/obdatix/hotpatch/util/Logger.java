/*
 * Thin wrapper that sends info-level messages to Android's Log under the given tag.
 */
package com.obdatix.hotpatch.util;

import android.util.Log;

public class Logger {

    public static void i(String tag, String text) {
        Log.i(tag, text);
    }
}
