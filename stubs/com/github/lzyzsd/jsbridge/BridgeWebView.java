// Replaces BridgeWebView of the open JsBridge library (com.github.lzyzsd.jsbridge, not served): a
// WebView whose page gets window.WebViewJavascriptBridge (callHandler, send, registerHandler, init,
// and the WebViewJavascriptBridgeReady event). A page call runs the native handler registered under
// its name (the default handler when it names none or an unknown one) with the data the page sent,
// and the handler's answer goes back to the page's callback. callHandler and send call into the
// page the same way. Messages sent before the page has loaded wait until it has.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String MESSAGE_URL = "yy://message/";

    /** The page side: queues nothing, each message leaves through its own hidden frame. */
    private static final String PAGE_BRIDGE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0,defaultHandler=null;"
            + "function post(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_URL + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);"
            + "setTimeout(function(){if(f.parentNode){f.parentNode.removeChild(f);}},0);}"
            + "function doSend(n,d,cb){var m={data:d};if(n){m.handlerName=n;}"
            + "if(cb){var id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "var bridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){doSend(n,d,cb);},"
            + "send:function(d,cb){doSend(null,d,cb);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var reply=m.callbackId?function(r){post({responseId:m.callbackId,responseData:r});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(!h){h=defaultHandler;}"
            + "if(h){h(m.data,reply);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final List<JSONObject> waiting = new ArrayList<JSONObject>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean pageReady;
    private long callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the handler the page registered under handlerName. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        sendToPage(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler (the one given to init). */
    public void send(String data) {
        sendToPage(null, data, null);
    }

    public void send(String data, CallBackFunction callBack) {
        sendToPage(null, data, callBack);
    }

    private void sendToPage(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++callbackSeq) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatch(message);
    }

    /** A message from the page: a call of a native handler, or the answer to a call into the page. */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = text(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(text(message, "responseData"));
            }
            return;
        }
        final String callbackId = text(message, "callbackId");
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? JSONObject.NULL : data);
                } catch (JSONException e) {
                    return;
                }
                dispatch(response);
            }
        };
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(text(message, "data"), reply);
        }
    }

    void onPageStarted() {
        pageReady = false;
    }

    void onPageLoaded() {
        evaluateJavascript(PAGE_BRIDGE, null);
        pageReady = true;
        List<JSONObject> pending = new ArrayList<JSONObject>(waiting);
        waiting.clear();
        for (JSONObject message : pending) {
            deliver(message);
        }
    }

    private void dispatch(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
            return;
        }
        if (pageReady) {
            deliver(message);
        } else {
            waiting.add(message);
        }
    }

    private void deliver(JSONObject message) {
        // U+2028 and U+2029 are valid in JSON but end a line in older JavaScript.
        String json = message.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + json + ");", null);
    }

    /** A field as text: strings as they are, objects and numbers as JSON; null when absent. */
    private static String text(JSONObject message, String key) {
        if (!message.has(key) || message.isNull(key)) {
            return null;
        }
        Object value = message.opt(key);
        return value instanceof String ? (String) value : String.valueOf(value);
    }
}
