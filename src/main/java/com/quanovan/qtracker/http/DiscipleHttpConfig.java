/*
 * Holds the settings for an HTTP client as a serializable bean: a base URL, a timeout, a debug
 * flag and a list of OkHttp interceptors. Each value is stored and returned through a plain setter
 * and getter with no checks or defaults.
 */
package com.quanovan.qtracker.http;

import java.io.Serializable;
import java.util.List;

import okhttp3.Interceptor;

public class DiscipleHttpConfig implements Serializable {
    private String baseUrl;
    private long timeOut;
    private boolean debug;
    private List<Interceptor> intercepters;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Interceptor> getIntercepters() {
        return intercepters;
    }

    public void setIntercepters(List<Interceptor> intercepters) {
        this.intercepters = intercepters;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
