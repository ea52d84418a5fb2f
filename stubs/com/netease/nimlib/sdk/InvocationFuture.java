// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.InvocationFuture: what a service call
// returns; the caller hands it the callback that gets the answer.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
