// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.AuditResultAttachment:
// the result of the content check of a sent message (command 42).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class AuditResultAttachment extends CommandAttachment {
    public static final int CMD = 42;

    public AuditResultAttachment() {
        super(CMD);
    }

    public boolean isBlocked() {
        return getBoolean("blocked");
    }

    public String getMessageId() {
        return getString("messageId");
    }

    public String getTrashWords() {
        return getString("trashWords");
    }

    public String getAuditResult() {
        return getString("auditResult");
    }
}
