/*
 * Handles "initShareInfo" by parsing the request parameters into a share bean. The bean and the
 * page callback are forwarded to the bridge actions object, and this handler sends no reply of its
 * own.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.bean.ShareBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;

public class InitShareInfoSubscribe implements Subscriber {
    /**
     * Set once at construction; every call goes through this same instance.
     */
    private JsBridgeActions bridge;
    public InitShareInfoSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }

    @Override
    public String subscribe() {
        return "initShareInfo";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        ShareBean bean = JSON.parseObject(requestMessage.getParams(), ShareBean.class);
        bridge.initShareInfo(bean,callBack);
    }
}
