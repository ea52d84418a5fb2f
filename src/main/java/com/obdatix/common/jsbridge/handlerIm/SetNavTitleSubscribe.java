/*
 * Handles "setNavTitle" by parsing the request parameters into a title bean. The bean and the page
 * callback go to the bridge actions object, which handles any reply.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.bean.NativeTitleBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

/**
 * @Description: 标题
 */
public class SetNavTitleSubscribe implements Subscriber {
    /**
     * Set once at construction.
     */
    private JsBridgeActions bridge;
    public SetNavTitleSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }

    @Override
    public String subscribe() {
        return "setNavTitle";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        NativeTitleBean bean = JSON.parseObject(requestMessage.getParams(), NativeTitleBean.class);
        bridge.setNativeTitle(bean,callBack);
    }
}
