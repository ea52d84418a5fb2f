/*
 * Handles "refresh" by parsing the request parameters into a refresh flag bean and passing it to
 * the bridge actions object. The page then gets a fixed success reply.
 */
package com.obdatix.common.jsbridge.handlerIm;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.bean.RefreshBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;

public class RefreshSubscribe implements Subscriber {

    private JsBridgeActions bridge;

    public RefreshSubscribe(JsBridgeActions bridge) {
        this.bridge = bridge;
    }

    @Override
    public String subscribe() {
        return "refresh";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callback) {
        RefreshBean bean = JSON.parseObject(requestMessage.getParams(), RefreshBean.class);
        // The reply is sent only after refresh returns, and it is the same whatever the flag's
        // value. The page therefore learns only that the call was made, not what it did.
        bridge.refresh(bean);
        ResponseMessage response = new ResponseMessage();
        response.setMsg("操作成功");
        callback.onCallBack(JSON.toJSONString(response));
    }
}
