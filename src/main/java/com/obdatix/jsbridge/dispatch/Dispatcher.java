package com.obdatix.jsbridge.dispatch;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.jsbridge.subscriber.Subscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each call from the page to the Subscriber registered for its method. A later subscriber
 * for the same method replaces the earlier one. A call for a method nobody subscribed to is
 * answered with code 3002.
 */
public class Dispatcher {

    public static final int CODE_NO_METHOD = 3002;

    private final Map<String, Subscriber> subscribers = new HashMap<>();

    public void register(Subscriber subscriber) {
        if (subscriber != null && subscriber.subscribe() != null) {
            subscribers.put(subscriber.subscribe(), subscriber);
        }
    }

    public void dispatch(RequestMessage message, CallBackFunction callback) {
        Subscriber subscriber = message == null || message.getMethod() == null ? null : subscribers.get(message.getMethod());
        if (subscriber == null) {
            if (callback != null) {
                ResponseMessage response = new ResponseMessage();
                response.setCode(CODE_NO_METHOD);
                response.setMsg("no native method " + (message == null ? null : message.getMethod()));
                callback.onCallBack(JSON.toJSONString(response));
            }
            return;
        }
        subscriber.onCall(message, callback);
    }
}
