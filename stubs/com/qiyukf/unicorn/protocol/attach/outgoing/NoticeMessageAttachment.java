// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.NoticeMessageAttachment:
// a notice message.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class NoticeMessageAttachment extends CommandAttachment {
    public NoticeMessageAttachment() {
        super(0);
    }
}
