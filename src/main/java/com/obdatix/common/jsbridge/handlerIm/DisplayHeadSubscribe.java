/*
 * Handles "displayAppHead" by parsing the request parameters into a head-display bean. The bean
 * and the page callback go to the bridge actions object, and this handler never calls the callback
 * itself.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.bean.DisplayHeadBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

public class DisplayHeadSubscribe implements Subscriber {

    /**
     * Public, and set once at construction.
     */
    public JsBridgeActions bridge;

    public DisplayHeadSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }

    @Override
    public String subscribe() {
        return "displayAppHead";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callback) {
        DisplayHeadBean bean = JSON.parseObject(requestMessage.getParams(), DisplayHeadBean.class);
        bridge.displayHead(bean,callback);
    }
}
