package com.obdatix.jsbridge.subscriber;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.jsbridge.message.RequestMessage;

/**
 * Native side of one bridge method: subscribe() names the method, onCall runs it and answers the
 * page through the callback.
 */
public interface Subscriber {
    String subscribe();

    void onCall(RequestMessage requestMessage, CallBackFunction callBack);
}
