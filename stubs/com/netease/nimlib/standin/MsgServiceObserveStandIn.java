// Part of the NetEase IM SDK stand-in (not an SDK class): MsgServiceObserve. Observers are kept and
// never fired by the stand-in; a test reaches the lists through
// (MsgServiceObserveStandIn) NIMClient.getService(MsgServiceObserve.class).
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserveStandIn implements MsgServiceObserve {
    public final ObserverList<CustomNotification> customNotification = new ObserverList<>();
    public final ObserverList<List<RecentContact>> recentContact = new ObserverList<>();

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContact.register(observer, register);
    }
}
