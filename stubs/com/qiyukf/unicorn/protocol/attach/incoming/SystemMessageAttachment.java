// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SystemMessageAttachment:
// a system message for a session (command 70).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SystemMessageAttachment extends CommandAttachment {
    public static final int CMD = 70;

    public SystemMessageAttachment() {
        super(CMD);
    }
}
