// Part of the NetEase IM SDK stand-in (not an SDK class): UserService of a service that knows no
// user profiles: a fetch answers an empty list; an update of the own profile is accepted.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserServiceStandIn implements UserService {

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return Answer.<List<NimUserInfo>>success(new ArrayList<NimUserInfo>());
    }

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return Answer.<Void>success(null);
    }
}
