/*
 * Bridges Xiaomi push callbacks, received through the NIM mix-push receiver base, to the app. Each
 * message override first calls the superclass so the base class still handles the event. It then
 * forwards title, content and description to QtsPush's MessageProcessor, or logs when none is set.
 * Registration results drive token reporting: success posts the first command argument as the
 * token under channel "xiaomi", and any other result reports a failure through MiPush.postFailed.
 */
package com.obdatix.mobile.qtspush.receiver;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.mobile.qtspush.channel.MiPush;
import com.obdatix.mobile.qtspush.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class MiPushReceiver extends MiPushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        if (null != QtsPush.getMessageProcessor()) {
            QtsPush.getMessageProcessor().onReceivePassThroughMessage(context, miPushMessage.getContent());
        } else {
            LogUtils.i("messageProcessor is null");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        if (null != QtsPush.getMessageProcessor()) {
            // Xiaomi messages carry a description, so unlike the GeTui path the fourth argument is
            // filled.
            QtsPush.getMessageProcessor().onNotificationMessageArrived(context, miPushMessage.getTitle(), miPushMessage.getContent(), miPushMessage.getDescription());
        } else {
            LogUtils.i("messageProcessor is null");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        if (null != QtsPush.getMessageProcessor()) {
            QtsPush.getMessageProcessor().onNotificationMessageClicked(context, miPushMessage.getTitle(), miPushMessage.getContent(), miPushMessage.getDescription());
        } else {
            LogUtils.i("messageProcessor is null");
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        // A result code of 0 marks success; a null message also takes the failure branch.
        if (message != null && message.getResultCode() == 0L) {
            List<String> arguments = message.getCommandArguments();
            String token = null;
            // The token stays null when the argument list is null or empty, and it is still posted
            // in that case.
            if (arguments != null && arguments.size() > 0) {
                token = arguments.get(0);
            }
            MiPush.getInstance().setToken(token).setChannel("xiaomi").post();
        } else {
            MiPush.getInstance().postFailed("MIPush connection Failed.");
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Guards against a null message so logging never throws.
        LogUtils.i("onCommandResult, miPushCommandMessage:"+(miPushCommandMessage == null ? "null" : miPushCommandMessage.toString()));
    }
}
