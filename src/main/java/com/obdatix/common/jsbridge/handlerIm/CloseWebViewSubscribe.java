/*
 * Handles the bridge action "closeWebView" by finishing the hosting Activity and then answering
 * the page with a default response serialized through Gson.
 */
package com.obdatix.common.jsbridge.handlerIm;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.lib.validate.GsonUtil;

/**
 * @Description: 关闭webview
 */
public class CloseWebViewSubscribe implements Subscriber {
    /**
     * The Activity given at construction; it is finished on every call, whatever the request
     * parameters.
     */
    private Activity activity;

    public CloseWebViewSubscribe(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String subscribe() {
        return "closeWebView";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        // Finishing comes before the reply, so the callback is sent while the Activity is already
        // finishing.
        activity.finish();
        callBack.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
    }
}
