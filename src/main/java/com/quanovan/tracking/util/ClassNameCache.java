/*
 * An LRU cache from a Class key to its canonical name, computed through resolveName only on a
 * cache miss.
 */
package com.quanovan.tracking.util;

import android.util.LruCache;

public class ClassNameCache extends LruCache {
    public ClassNameCache(int maxSize) {
        super(maxSize);
    }

    protected String resolveName(Class<?> clazz) {
        return clazz.getCanonicalName();
    }


    @Override
    protected Object create(Object key) {
        Class<?> clazz = (Class<?>) key;
        return resolveName(clazz);
    }
}
