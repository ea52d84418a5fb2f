// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionStateAttachment:
// a session's state (command 23) by server session id.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionStateAttachment extends CommandAttachment {
    public static final int CMD = 23;

    public SessionStateAttachment() {
        super(CMD);
    }

    public long getSessionId() {
        return getLong("sessionId");
    }

    public int getState() {
        return getInt("state");
    }

    public String getMessage() {
        return getString("message");
    }
}
