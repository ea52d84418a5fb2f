// Part of the NetEase IM SDK stand-in (not an SDK class): AuthService. The service accepts a login
// with the given account (the state becomes LOGINED) and logout returns to UNLOGIN.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class AuthServiceStandIn implements AuthService {

    public void acceptLogin(LoginInfo info) {
        NIMClient.setStatus(StatusCode.LOGINED);
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        acceptLogin(info);
        return Answer.success(info);
    }

    @Override
    public void logout() {
        NIMClient.setStatus(StatusCode.UNLOGIN);
    }
}
