// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.StatusCode: the login state that
// NIMClient.getStatus() reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED
}
