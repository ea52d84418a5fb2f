// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionInfoAttachment:
// information shown for a session (command 57).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionInfoAttachment extends CommandAttachment {
    public static final int CMD = 57;

    public SessionInfoAttachment() {
        super(CMD);
    }

    public boolean isEnabled() {
        return getBoolean("enabled");
    }

    public String getMessage() {
        return getString("message");
    }
}
