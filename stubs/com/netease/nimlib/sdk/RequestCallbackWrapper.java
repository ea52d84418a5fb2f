// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.RequestCallbackWrapper: folds the three
// answers of a RequestCallback into one onResult(code, result, exception). Success is code 200, as
// the callers check.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /** Code passed with an exception, when the request got no answer code. */
    private static final int NO_CODE = -1;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(NO_CODE, null, exception);
    }
}
