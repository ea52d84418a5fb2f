// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.model.RecentContact: one entry of
// the recent sessions list. The stand-in service has none.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface RecentContact extends Serializable {
    String getContactId();

    SessionTypeEnum getSessionType();
}
