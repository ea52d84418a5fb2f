// Stand-in for the customer-service SDK's internal notifier com.qiyukf.nimlib.e.b (obfuscated, no
// public name): a(recent) publishes a session's recent contact (kept in the local store);
// a(notification) delivers a command to the custom notification observers as if it had arrived.
package com.qiyukf.nimlib.e;

import com.qiyukf.nimlib.i.f;
import com.qiyukf.nimlib.i.h;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.standin.MsgServiceObserveStandIn;

public class b {

    public static void a(h recent) {
        f.a(recent);
    }

    public static void a(CustomNotification notification) {
        ((MsgServiceObserveStandIn) NIMClient.getService(MsgServiceObserve.class)).customNotification.fire(notification);
    }
}
