package com.obdatix.common.util;

import android.content.Context;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtil {

    public static boolean isNetWork(Context context) {
        return NetworkUtil2.isNetWork(context);
    }

    public static boolean isNetAvailable(Context context) {
        return NetworkUtil2.isNetWork(context);
    }
}
