// Replaces CallBackFunction of the open JsBridge library (com.github.lzyzsd.jsbridge, not served):
// the answer to a bridge call, carried back to the side that made it.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
