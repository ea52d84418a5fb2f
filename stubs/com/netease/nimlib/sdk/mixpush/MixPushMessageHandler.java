// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.MixPushMessageHandler: the
// handler registered with NIMPushClient for vendor push messages. The stand-in delivers none.
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
