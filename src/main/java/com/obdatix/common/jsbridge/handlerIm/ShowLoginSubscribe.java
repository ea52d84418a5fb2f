/*
 * Handles "showLogin" by asking the bridge actions object to show login, passing the page callback
 * so that object answers. The request parameters are not read.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

/**
 * @Description: 登录
 */
public class ShowLoginSubscribe implements Subscriber {
    /**
     * Set once at construction and shared by all calls.
     */
    private JsBridgeActions bridge;
    public ShowLoginSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;

    }

    @Override
    public String subscribe() {
        return "showLogin";
    }

    @Override
    public void onCall(RequestMessage requestMessage,CallBackFunction callBack) {
        bridge.showLogin(callBack);
    }


}
