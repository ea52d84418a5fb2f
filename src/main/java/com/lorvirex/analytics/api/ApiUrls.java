/*
 * Builds each server endpoint string by appending a path to one base address, which is computed
 * once when the class loads. All of them are constants except trackingUrl.
 */
package com.lorvirex.analytics.api;

public class ApiUrls {

    private static String defaultBaseUrl() {
        return "https://stats.magicwindow.cn";
    }

    private static final String baseUrl = defaultBaseUrl();

    public static final String configUrl = baseUrl + "/config/v2";

    /**
     * Unlike the other endpoints this field is not final, so it can be reassigned at runtime to
     * redirect tracking uploads.
     */
    public static String trackingUrl = baseUrl + "/tracking/v2";

    public static final String marketingUrl = baseUrl + "/marketing/v2";

    public static final String profileUrl = baseUrl + "/profile";

    public static final String tsUrl = baseUrl + "/ts";

    public static final String dpEventUrl = baseUrl + "/dp/event";

    public static final String dpDplUrl = baseUrl + "/dp/dpl";

    public static final String dpDplsUrl = baseUrl + "/dp/dpls/v2";

}
