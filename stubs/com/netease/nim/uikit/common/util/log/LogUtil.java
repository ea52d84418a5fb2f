// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.util.log.LogUtil: writes to the
// Android log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG_QTSIM = "qtsim";

    public static void qtsim(String msg) {
        Log.i(TAG_QTSIM, String.valueOf(msg));
    }
}
