package com.obdatix.disciplehttp.entity;

/**
 * A cached response, or nil when the cache holds nothing for the key.
 */
public class CacheEntity<R> {

    private final R response;

    public CacheEntity(R response) {
        this.response = response;
    }

    public static <R> CacheEntity<R> nil() {
        return new CacheEntity<>(null);
    }

    public boolean isNil() {
        return response == null;
    }

    public R getResponse() {
        return response;
    }
}
