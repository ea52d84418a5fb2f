// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.ActionMessageAttachment:
// an action message.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class ActionMessageAttachment extends CommandAttachment {
    public ActionMessageAttachment() {
        super(0);
    }
}
