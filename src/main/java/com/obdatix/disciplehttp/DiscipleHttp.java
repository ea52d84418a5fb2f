package com.obdatix.disciplehttp;

import android.content.Context;

/**
 * The auxiliary-client calls under the library's first name; they share HttpClient2's clients.
 */
public class DiscipleHttp {

    public static void initAuxiliaryRetrofit(Context context, HttpClient2.Builder builder, String tag) {
        HttpClient2.initAuxiliaryRetrofit(context, builder, tag);
    }

    public static <T> T create(String tag, Class<T> clz) {
        return HttpClient2.create(tag, clz);
    }

    public static class Builder extends HttpClient2.Builder {
    }
}
