/*
 * Decodes a JSON string sent from JavaScript into a RequestMessage and passes it, with the reply
 * callback, to the Dispatcher. If decoding throws, the page is answered at once with code 3001 and
 * nothing is dispatched.
 */
package com.obdatix.common.jsbridge;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.jsbridge.dispatch.Dispatcher;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;

/**
 * 功能描述：解析js消息并交给Dispatcher分发
 */

public class MessageBridgeHandler implements BridgeHandler {

    private Dispatcher dispatcher;

    public MessageBridgeHandler(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        // This placeholder is replaced by the parse result, so dispatch receives whatever fastjson
        // returns.
        RequestMessage messageBean = new RequestMessage();
        try {
            messageBean = JSON.parseObject(data, RequestMessage.class);
        } catch (Exception e) {
            ResponseMessage responseMessage = new ResponseMessage<>();
            responseMessage.setCode(3001);
            responseMessage.setMsg("传递的数据错误，无法解析");
            callback.onCallBack(JSON.toJSONString(responseMessage));
            return;
        }
        dispatcher.dispatch(messageBean, callback);
    }
}
