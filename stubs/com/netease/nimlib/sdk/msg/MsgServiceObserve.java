// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve: observers of
// message events (register true to add, false to remove).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
