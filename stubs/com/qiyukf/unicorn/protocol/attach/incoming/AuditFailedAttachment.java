// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.AuditFailedAttachment:
// the preview that replaces a message blocked by the content check.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class AuditFailedAttachment extends CommandAttachment {
    public AuditFailedAttachment() {
        super(0);
    }

    public void setContent(String value) {
        put("content", value);
    }

    public void setTrashWords(String value) {
        put("trashWords", value);
    }

    public void setAuditResult(String value) {
        put("auditResult", value);
    }

    /** Marks the content as JSON (of a rich text message) rather than plain text. */
    public void markJsonContent() {
        put("jsonContent", true);
    }
}
