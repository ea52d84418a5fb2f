package com.obdatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

/**
 * Target of a tapped push notification that names a jump key: opens the page the key stands for,
 * with the notification's extras (the push message under "PushMessageBean" and its parameters).
 */
public class NotificationRouterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object message = extras.getSerializable("PushMessageBean");
        PushMessageBean jumpEntity = message instanceof PushMessageBean ? (PushMessageBean) message : new PushMessageBean();
        String jumpKey = extras.getString("jumpKey");
        if (jumpKey != null) {
            jumpEntity.jumpKey = jumpKey;
        }
        JumpUtil.jump(context, jumpEntity, null, -1, extras);
    }
}
