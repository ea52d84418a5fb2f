package com.obdatix.common.util;

import android.app.Activity;
import android.content.Context;

import com.obdatix.common.entity.ShareContentClassifys;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share helpers: whether a platform's app is installed, and the share screen for a link.
 */
public class ShareUtil {

    /**
     * WeChat platforms need WeChat, QQ platforms QQ; other platforms need no app.
     */
    public static boolean CheckPlatformInstalled(SHARE_MEDIA platform, Context context) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return AppUtil.isWeixinAvilible(context);
        }
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            return AppUtil.isQQClientAvailable(context);
        }
        return true;
    }

    public static void showShare(Activity context, String iconUrl, String title, String content, String targetUrl,
                                 ShareContentClassifys classifys) {
        ShareHelper.showShare(context, iconUrl, title, content, targetUrl, classifys);
    }
}
