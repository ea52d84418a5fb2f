// Stand-in for the customer-service SDK's IM layer, com.qiyukf.nimlib.sdk.Observer: the callback of
// its observe...(observer, register) calls.
package com.qiyukf.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
