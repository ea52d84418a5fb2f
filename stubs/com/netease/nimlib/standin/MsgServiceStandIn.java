// Part of the NetEase IM SDK stand-in (not an SDK class): MsgService of a service with no messages:
// no unread count, no recent sessions; deleting or clearing finds nothing to remove.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceStandIn implements MsgService {

    @Override
    public int getTotalUnreadCount() {
        return 0;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return Answer.<List<RecentContact>>success(new ArrayList<RecentContact>());
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
    }
}
