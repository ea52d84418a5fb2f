// Replaces BridgeHandler of the open JsBridge library (com.github.lzyzsd.jsbridge, not served): a
// native handler the page calls through BridgeWebView, by name or as the default handler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
