// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient: keeps the
// registered vendor push handler; no vendor push reaches it here.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
