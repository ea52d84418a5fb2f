/*
 * Launches a WeChat mini program through the WeChat OpenSDK, using the app id held in WXConfig.
 */
package com.obdatix.lib.qtsrouterapi.route.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obdatix.lib.qtsrouterapi.route.wechat.WXConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXMiniLauncher {
    /**
     * 跳转到微信小程序
     */
    public static void jumpToWXMini(Context context, String userName, String path) {
        // The app id passed here is WXConfig.wxAppId, which is the same value sendMiniProgramReq
        // falls back to when the id is empty.
        sendMiniProgramReq(context,  WXConfig.wxAppId, userName, path);
    }

    /**
     * @param appId    微信开放平台 App ID，为空时使用默认AppId
     * @param userName 小程序原始id
     * @param path     拉起小程序页面的可带参路径
     */
    private static void sendMiniProgramReq(Context context, @Nullable String appId, String userName, String path) {
        // A new IWXAPI is created for each launch, and the result of sendReq is not used.
        IWXAPI api = WXAPIFactory.createWXAPI(
                context, TextUtils.isEmpty(appId) ? WXConfig.wxAppId : appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // 正式版
        req.miniprogramType = 0;
        api.sendReq(req);
    }
}
