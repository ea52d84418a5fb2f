/*
 * Handles "openSharePanel" by asking the bridge actions object to open the share panel. The
 * request parameters are not read, and the callback is passed along so that object answers the
 * page.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

/**
 * @Description: 分享面板
 */
public class OpenSharePanelSubscribe implements Subscriber {

    private JsBridgeActions bridge;
    public OpenSharePanelSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }
    @Override
    public String subscribe() {
        return "openSharePanel";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        bridge.openSharePannel(callBack);
    }
}
