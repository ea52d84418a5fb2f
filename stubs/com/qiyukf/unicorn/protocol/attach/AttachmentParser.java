// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.AttachmentParser: turns
// a received command's JSON ({"cmd": id, ...fields}) back into its attachment, for the commands whose
// ids the stand-in knows; anything else gives null.
package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.unicorn.protocol.attach.incoming.AuditResultAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.EvaluationAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.QueueStatusAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.ServerEventAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionCloseAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionInfoAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionResponseAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionStateAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionUpdateAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.StatusEventAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SystemMessageAttachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class AttachmentParser implements MsgAttachmentParser {
    private static final AttachmentParser instance = new AttachmentParser();

    public static AttachmentParser getInstance() {
        return instance;
    }

    @Override
    public MsgAttachment parse(String attach) {
        JSONObject json;
        try {
            json = new JSONObject(attach);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        CommandAttachment attachment = create(json.optInt(CommandAttachment.KEY_CMD));
        if (attachment != null) {
            Iterator<?> keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json.opt(key);
                if (!CommandAttachment.KEY_CMD.equals(key) && value != JSONObject.NULL) {
                    attachment.put(key, value);
                }
            }
        }
        return attachment;
    }

    private static CommandAttachment create(int cmdId) {
        switch (cmdId) {
            case SessionResponseAttachment.CMD:
                return new SessionResponseAttachment();
            case SessionCloseAttachment.CMD:
                return new SessionCloseAttachment();
            case QueueStatusAttachment.CMD:
                return new QueueStatusAttachment();
            case SessionStateAttachment.CMD:
                return new SessionStateAttachment();
            case AuditResultAttachment.CMD:
                return new AuditResultAttachment();
            case SessionUpdateAttachment.CMD:
                return new SessionUpdateAttachment();
            case SessionInfoAttachment.CMD:
                return new SessionInfoAttachment();
            case SystemMessageAttachment.CMD:
                return new SystemMessageAttachment();
            case EvaluationAttachment.CMD:
                return new EvaluationAttachment();
            case ServerEventAttachment.CMD:
                return new ServerEventAttachment();
            case StatusEventAttachment.CMD:
                return new StatusEventAttachment();
            default:
                return null;
        }
    }
}
