// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.SDKOptions: the options handed to
// NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public MixPushConfig mixPushConfig;
}
