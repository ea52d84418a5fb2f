package com.obdatix.disciplehttp.cache;

import java.lang.reflect.Type;

/**
 * What the error-check transformers cache a response under: the key, and the full type of the
 * response (e.g. BaseResponse&lt;List&lt;X&gt;&gt;) to read it back with.
 */
public class CacheConfig {

    private final String cacheKey;
    private final Type type;

    public CacheConfig(String cacheKey, Type type) {
        this.cacheKey = cacheKey;
        this.type = type;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Type getType() {
        return type;
    }
}
