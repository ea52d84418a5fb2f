package com.obdatix.jsbridge;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obdatix.jsbridge.dispatch.Dispatcher;
import com.obdatix.jsbridge.subscriber.Subscriber;

/**
 * The bridge of one web view: a Dispatcher for the page's calls, to which the web view's handlers
 * pass them, and the Subscribers that answer them.
 */
public class JsBridgeHelper {

    private final BridgeWebView webView;
    private final Dispatcher dispatcher = new Dispatcher();

    private JsBridgeHelper(BridgeWebView webView) {
        this.webView = webView;
    }

    public static JsBridgeHelper inject(BridgeWebView webView) {
        return new JsBridgeHelper(webView);
    }

    public Dispatcher getMessageDispatcher() {
        return dispatcher;
    }

    public JsBridgeHelper subscribe(Subscriber subscriber) {
        dispatcher.register(subscriber);
        return this;
    }
}
