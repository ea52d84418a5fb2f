// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the app keys of each share
// platform. No platform is reached from here, so the keys are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
