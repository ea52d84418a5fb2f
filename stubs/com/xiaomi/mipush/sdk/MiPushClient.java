// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): the push client. No push service is
// reachable here, so there is no reg id until one is given (setStandInRegId, by the start or a test);
// unregistering drops it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static volatile String regId;

    /** Stand-in: the reg id the service would have assigned; null for none. */
    public static void setStandInRegId(String id) {
        regId = id;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
