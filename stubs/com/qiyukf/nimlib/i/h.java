// Stand-in for the customer-service SDK's internal recent-contact class com.qiyukf.nimlib.i.h
// (obfuscated, no public name): the preview of a session's newest message. b(int) sets the preview's
// message type by number, e(String) its attachment JSON.
package com.qiyukf.nimlib.i;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;

public class h {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String recentMessageId;
    private int msgType;
    private String attachment;
    private MsgStatusEnum msgStatus;

    public h(String contactId, SessionTypeEnum sessionType, String recentMessageId) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.recentMessageId = recentMessageId;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public void b(int type) {
        msgType = type;
    }

    public void e(String attachJson) {
        attachment = attachJson;
    }

    public void setMsgStatus(MsgStatusEnum status) {
        msgStatus = status;
    }
}
