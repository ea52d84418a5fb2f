/*
 * Wraps a one-click login SDK. preOneClickLoading pre-fetches the number and records, in the
 * static oneClickAvailable flag, whether one-click login can be offered. getTokenExp registers
 * handlers for two views with the SDK, requests a token, and routes the result code to a
 * LoginCallback. Both results arrive in SDK callbacks, so oneClickAvailable stays false until the
 * pre-fetch answers.
 */
package com.renmevex.bnzpnew.me.userinfo;

import android.app.Activity;
import android.content.Context;

import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.log.AppLog;

public class OneClickLoginUtil {
    private static final String TAG = "OneClickLoginUtil";
    /**
     * Written only inside the pre-fetch callback; a later null response leaves the last value.
     */
    public static boolean oneClickAvailable = false;

    // 预取号，记录一键登录是否可用
    public static void preOneClickLoading(Context context) {
        com.cmic.sso.sdk.c.a.getInstance(context)
                .umcLoginPre("YOUR_APP_ID", "YOUR_APP_KEY", object -> {
                    if (object != null) {

                        // Availability is read as a boolean from the desc field of the response.
                        oneClickAvailable = object.optBoolean("desc");

                    }
                });

    }

    public static void getTokenExp(Activity activity, LoginCallback callback) {
        com.cmic.sso.sdk.utils.b.b registry = com.cmic.sso.sdk.utils.b.b.getInstance();
        // Handlers are keyed by view name and registered before the token request. The finish view
        // falls back to normal login, and the protocol link calls onClickProtocal.
        registry.add("umcskd_authority_finish", new com.cmic.sso.sdk.utils.b.a() {
            @Override
            public void onClick(Context context) {
                callback.onNomalLogin();
            }
        });
        registry.add("tv_sign_protocol", new com.cmic.sso.sdk.utils.b.a() {
            @Override
            public void onClick(Context context) {
                if (callback != null) {
                    callback.onClickProtocal();
                }
            }
        });

        com.cmic.sso.sdk.c.a logAuthenticationHelper = com.cmic.sso.sdk.c.a.getInstance(activity);
        try {
            logAuthenticationHelper.getTokenExp("YOUR_APP_ID",
                    "YOUR_APP_KEY", "2", object -> {
                if (object != null) {
                    // Any code other than success or cancel only records the C1100003 statistics
                    // event, and the callback gets no call. A null response is ignored entirely.
                    String resultCode = object.optString("resultCode");
                    if ("103000".equals(resultCode)) { // 一键登录成功
                        String token = object.optString("token");
                        if (callback != null) {
                            callback.onOneClickLogin(token);
                        }

                    } else if ("102121".equals(resultCode)) {  //用户取消登录
                        callback.back();
                    } else {//用户切换其他方式登录
                        StatisticsUtil.simpleStatisticsAction(activity, "C1100003");
                    }

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here, and they are just
            // logged.
            AppLog.e(TAG, "can't one login Click");
        }

    }

    /**
     * Receives the outcome of getTokenExp and the clicks on its registered views. Only
     * onOneClickLogin, onClickProtocal, onNomalLogin and back are called in this class.
     */
    public interface LoginCallback {
        public void onOneClickLogin(String token);

        public void onClickProtocal();

        public void onNomalLogin();

        public void back();

        public void showLoading();

        public void hideLoading();
    }

}
