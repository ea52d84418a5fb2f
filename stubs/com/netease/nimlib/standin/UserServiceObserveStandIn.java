// Part of the NetEase IM SDK stand-in (not an SDK class): UserServiceObserve. Observers are kept and
// never fired by the stand-in; a test may fire userInfoUpdate.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserveStandIn implements UserServiceObserve {
    public final ObserverList<List<NimUserInfo>> userInfoUpdate = new ObserverList<>();

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        userInfoUpdate.register(observer, register);
    }
}
