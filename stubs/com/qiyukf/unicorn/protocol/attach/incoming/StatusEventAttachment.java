// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.StatusEventAttachment:
// a status event (command 502).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class StatusEventAttachment extends CommandAttachment {
    public static final int CMD = 502;

    public StatusEventAttachment() {
        super(CMD);
    }
}
