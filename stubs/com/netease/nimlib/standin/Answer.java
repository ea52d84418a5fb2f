// Part of the NetEase IM SDK stand-in (not an SDK class): an InvocationFuture whose answer is known
// when it is made; the callback gets it as soon as it is set.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class Answer<T> implements InvocationFuture<T> {
    private final boolean success;
    private final T result;
    private final int code;

    private Answer(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    public static <T> Answer<T> success(T result) {
        return new Answer<>(true, result, 200);
    }

    public static <T> Answer<T> failed(int code) {
        return new Answer<>(false, null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
