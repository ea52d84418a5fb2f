// Replaces ResponseInfo of the open xUtils library (com.lidroid.xutils, not served): the result of
// a finished HttpUtils request (for a download, the file written) and its HTTP status.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
