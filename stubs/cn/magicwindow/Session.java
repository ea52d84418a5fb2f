// Stand-in for the MagicWindow mLink SDK (cn.magicwindow, not served): page statistics. There is no statistics
// service here: the calls are accepted and dropped.
package cn.magicwindow;

import android.content.Context;

public class Session {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
