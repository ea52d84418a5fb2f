// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.RichTextAttachment:
// a rich text message.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class RichTextAttachment extends CommandAttachment {
    public RichTextAttachment() {
        super(0);
    }
}
