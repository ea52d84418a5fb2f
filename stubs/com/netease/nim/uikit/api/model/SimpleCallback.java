// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.SimpleCallback: a kit query's
// answer in one call.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
