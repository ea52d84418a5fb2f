// Replaces DefaultHandler of the open JsBridge library (com.github.lzyzsd.jsbridge, not served):
// the handler for messages the page sends without a handler name. On its own it answers with an
// empty reply; subclasses override handler().
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
