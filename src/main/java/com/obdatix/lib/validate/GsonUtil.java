package com.obdatix.lib.validate;

import com.google.gson.Gson;

/**
 * Objects to JSON text with one shared Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
