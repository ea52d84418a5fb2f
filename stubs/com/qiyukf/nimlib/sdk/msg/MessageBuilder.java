// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.MessageBuilder: makes local
// messages (class com.qiyukf.nimlib.i.a) and protocol commands.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.i.a;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class MessageBuilder {

    /** An empty outgoing message of the session at the given time. */
    public static a createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new a(sessionId, sessionType, MsgDirectionEnum.Out, time);
    }

    /** A received custom message of the session carrying the attachment, at the current time. */
    public static a createCustomReceivedMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        a message = new a(sessionId, sessionType, MsgDirectionEnum.In, System.currentTimeMillis());
        message.a(MsgTypeEnum.custom.getValue());
        message.setAttachment(attachment);
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    public static CustomNotification createCustomNotification(CommandAttachment attachment, String sessionId) {
        return new CustomNotification(sessionId, SessionTypeEnum.Ysf, attachment, System.currentTimeMillis());
    }
}
