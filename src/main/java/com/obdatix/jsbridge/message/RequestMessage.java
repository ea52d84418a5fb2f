package com.obdatix.jsbridge.message;

import java.io.Serializable;

/**
 * A call from the page: the native method it asks for (the name a Subscriber subscribes to) and
 * that method's parameters as JSON text.
 */
public class RequestMessage implements Serializable {
    private String method;
    private String params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
