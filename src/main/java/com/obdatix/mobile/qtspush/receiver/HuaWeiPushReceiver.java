/*
 * Handles Huawei push callbacks through the NIM mix-push receiver base class. A non-empty token is
 * posted through HuaWeiPush under channel "huawei". Message bytes are decoded as UTF-8 and parsed
 * as JSON, and a "content" field, when present, replaces the whole text before it reaches the
 * MessageProcessor as a pass-through message.
 */
package com.obdatix.mobile.qtspush.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;
import com.obdatix.mobile.qtspush.MessageProcessor;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.mobile.qtspush.channel.HuaWeiPush;
import com.obdatix.mobile.qtspush.utils.LogUtils;

import org.json.JSONObject;

public class HuaWeiPushReceiver extends HWPushMessageReceiver {

    private static final String CONTENT_KEY = "content";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        if (!TextUtils.isEmpty(token)) {
            HuaWeiPush.getInstance().setToken(token).setChannel("huawei").post();
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle bundle) {
        try {
            String content = new String(msgBytes, "UTF-8");
            MessageProcessor messageProcessor = QtsPush.getMessageProcessor();

            // Text that is not a JSON object makes this constructor throw; the empty catch
            // swallows it and the message is never forwarded. Null bytes end the same way.
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(CONTENT_KEY)) {
                content = jsonObject.getString(CONTENT_KEY);
            }

            if (null != messageProcessor) {
                messageProcessor.onReceivePassThroughMessage(context, content);
            } else {
                LogUtils.e("messageProcessor is null");
            }
        } catch (Exception e) {
        }
        // Returns false on every path, whether or not the message was dispatched.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtils.i("The current push status： " + pushState);
    }
}
