// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.user.UserInfoObserver: told
// when user profiles change.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
