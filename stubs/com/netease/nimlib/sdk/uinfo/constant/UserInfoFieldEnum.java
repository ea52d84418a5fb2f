// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum: the
// profile field an update changes.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
