// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.model.IMMessage: one message of a
// customer-service session. Messages are made by MessageBuilder (class com.qiyukf.nimlib.i.a).
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;

import org.json.JSONObject;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    long getTime();

    String getContent();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    AttachStatusEnum getAttachStatus();

    void setStatus(MsgStatusEnum status);

    void setFromAccount(String account);

    /** The local extension as a JSON object, or null when there is none. */
    JSONObject getExtension();

    void setExt(String ext);
}
