// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.RequestCallback: the answer to a request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
