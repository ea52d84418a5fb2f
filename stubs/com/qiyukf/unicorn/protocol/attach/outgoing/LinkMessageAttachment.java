// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.LinkMessageAttachment:
// a link message.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class LinkMessageAttachment extends CommandAttachment {
    public LinkMessageAttachment() {
        super(0);
    }
}
