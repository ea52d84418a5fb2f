/*
 * Handles "initRightJump" by parsing the request parameters into a jump bean. The bean goes,
 * together with the page callback, to the bridge actions object, which is left to reply to the
 * page.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.bean.JumpBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

public class InitRightJumpSubscribe implements Subscriber {
    /**
     * Set once at construction and used for every call.
     */
    private JsBridgeActions bridge;
    public InitRightJumpSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }

    @Override
    public String subscribe() {
        return "initRightJump";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        JumpBean bean = JSON.parseObject(requestMessage.getParams(), JumpBean.class);
        bridge.initRightJump(bean,callBack);
    }
}
