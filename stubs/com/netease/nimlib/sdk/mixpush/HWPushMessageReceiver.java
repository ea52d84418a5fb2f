// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver: the
// receiver base for Huawei push. No Huawei push service runs here, so no intent is turned into a
// token or message; the callbacks are those a subclass overrides (a test may call them).
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HWPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
