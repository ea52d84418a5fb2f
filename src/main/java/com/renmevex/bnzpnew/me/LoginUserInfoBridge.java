package com.renmevex.bnzpnew.me;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.userinfo.LoginUtil;
import com.obdatix.lib.routerbase.annotation.MethodKey;

/**
 * Entry of the "GetLoginUserInfo" method route: other modules hand over a logged-in account as
 * the JSON of a {@link UserMode}, which is stored through {@link LoginUtil#GetLoginUserInfo}.
 */
@Keep
public class LoginUserInfoBridge {

    @MethodKey(key = "GetLoginUserInfo")
    public static void GetLoginUserInfo(Context context, String userModeJson) {
        if (TextUtils.isEmpty(userModeJson)) {
            return;
        }
        UserMode user = new Gson().fromJson(userModeJson, UserMode.class);
        if (user != null) {
            LoginUtil.GetLoginUserInfo(context, user);
        }
    }
}
