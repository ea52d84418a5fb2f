/*
 * Receives the GeTui SDK service callbacks and routes them into the push module. A non-empty
 * client id is posted as a token through GeTuiPush under channel "getui". Pass-through payloads,
 * notification arrivals and notification clicks go to the MessageProcessor from QtsPush;
 * online-state and command results are only logged. Each dispatch reads
 * QtsPush.getMessageProcessor() again and only logs when it is null, so messages that arrive
 * before a processor is set are dropped.
 */
package com.obdatix.mobile.qtspush.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obdatix.mobile.qtspush.MessageProcessor;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.mobile.qtspush.channel.GeTuiPush;
import com.obdatix.mobile.qtspush.utils.LogUtils;

public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            // Null or empty ids are skipped so no blank token is posted; the chained calls set
            // token and channel before post() sends them.
            GeTuiPush.getInstance().setToken(clientId).setChannel("getui").post();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // 透传消息的处理
        byte[] bytes = message.getPayload();
        if (bytes != null) {
            // Decodes with the platform default charset, while the Huawei receiver decodes as
            // UTF-8.
            String data = new String(bytes);
            MessageProcessor messageProcessor = QtsPush.getMessageProcessor();
            if (null != messageProcessor) {
                messageProcessor.onReceivePassThroughMessage(context, data);
            } else {
                LogUtils.i("messageProcessor is null");
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean state) {
        LogUtils.i("onReceiveOnlineState state:" + state);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        LogUtils.i("onReceiveCommandResult GTCmdMessage:" + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        MessageProcessor messageProcessor = QtsPush.getMessageProcessor();
        if (null != messageProcessor) {
            // GeTui notifications supply no description, so null fills the fourth argument here
            // and in the click handler.
            messageProcessor.onNotificationMessageArrived(context, message.getTitle(), message.getContent(), null);
        } else {
            LogUtils.i("messageProcessor is null");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        MessageProcessor messageProcessor = QtsPush.getMessageProcessor();
        if (null != messageProcessor) {
            messageProcessor.onNotificationMessageClicked(context, message.getTitle(), message.getContent(), null);
        } else {
            LogUtils.i("messageProcessor is null");
        }
    }
}
