// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the app keys of each share
// platform. No platform is reached from here; the keys given are kept in configs, as the SDK keeps them.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<SHARE_MEDIA, APPIDPlatform> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new APPIDPlatform(appId, appSecret, null));
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new APPIDPlatform(appId, appSecret, null));
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new APPIDPlatform(appId, appKey, null));
        configs.put(SHARE_MEDIA.QZONE, new APPIDPlatform(appId, appKey, null));
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put(SHARE_MEDIA.SINA, new APPIDPlatform(appKey, appSecret, redirectUrl));
    }

    public static APPIDPlatform getPlatform(SHARE_MEDIA media) {
        return configs.get(media);
    }

    /** a platform's keys */
    public static class APPIDPlatform {
        public final String appId;
        public final String appkey;
        public final String redirectUrl;

        APPIDPlatform(String appId, String appkey, String redirectUrl) {
            this.appId = appId;
            this.appkey = appkey;
            this.redirectUrl = redirectUrl;
        }
    }
}
