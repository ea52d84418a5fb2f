// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionUpdateAttachment:
// an update of a session's settings (command 50).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionUpdateAttachment extends CommandAttachment {
    public static final int CMD = 50;

    public SessionUpdateAttachment() {
        super(CMD);
    }
}
