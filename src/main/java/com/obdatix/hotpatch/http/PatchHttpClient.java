/*
 * Sets up and hands out a Retrofit client registered under the "HTTP_PATCH" key. init must run
 * before create for the client to use the patch base URL.
 */
package com.obdatix.hotpatch.http;

import android.content.Context;

import com.obdatix.disciplehttp.HttpClient2;

public class PatchHttpClient {

    /**
     * 初始化热修复
     */
    public static void init(String baseUrl, Context context) {
        HttpClient2.Builder builder = new HttpClient2.Builder()
                .baseUrl(baseUrl)
                .timeout(30L);
        // The "HTTP_PATCH" key here must match the one in create, or create will not find this
        // client.
        HttpClient2.initAuxiliaryRetrofit(context,builder, "HTTP_PATCH");
    }


    public static <T> T create(Class<T> clz) {
        return HttpClient2.create("HTTP_PATCH", clz);
    }
}
