// Stand-in for the customer-service SDK's IM layer, com.qiyukf.nimlib.sdk.AbortableFuture: a running
// transfer that can be stopped.
package com.qiyukf.nimlib.sdk;

public interface AbortableFuture<T> {
    boolean abort();
}
