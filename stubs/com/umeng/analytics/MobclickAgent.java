// Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served): page and event statistics.
// There is no analytics service here: every call is accepted and the data dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
