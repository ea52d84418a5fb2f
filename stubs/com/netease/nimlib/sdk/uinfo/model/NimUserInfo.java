// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.uinfo.model.NimUserInfo: a user's IM
// profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getName();

    String getAvatar();
}
