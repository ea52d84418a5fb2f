// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver: the IM SDK's
// receiver for Xiaomi push, on the Xiaomi receiver base (com.xiaomi.mipush.sdk.PushMessageReceiver,
// its own stand-in). The stand-in IM service sends no push, so the IM SDK adds nothing to the
// callbacks a subclass overrides.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
