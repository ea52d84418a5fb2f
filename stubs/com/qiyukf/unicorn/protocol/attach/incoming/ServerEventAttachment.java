// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.ServerEventAttachment:
// a server event for a session (command 405).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class ServerEventAttachment extends CommandAttachment {
    public static final int CMD = 405;

    public ServerEventAttachment() {
        super(CMD);
    }
}
