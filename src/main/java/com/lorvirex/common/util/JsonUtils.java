package com.lorvirex.common.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** the object's fields as JSON; null fields are left out */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
