// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.model.CustomNotification: a
// command of the customer-service protocol sent to or from a session (MessageBuilder makes them).
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final CommandAttachment attachment;
    private final long time;

    public CustomNotification(String sessionId, SessionTypeEnum sessionType, CommandAttachment attachment, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.attachment = attachment;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public CommandAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }
}
