// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver: the
// receiver base for Xiaomi push, with the callbacks a subclass overrides. The IM SDK's own handling
// of them is nothing here (the stand-in IM service sends no push). Uses the Xiaomi push message
// classes (com.xiaomi.mipush.sdk, their own stand-in).
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
