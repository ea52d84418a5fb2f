// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionBoundAttachment:
// the notice that binds messages to a server session.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionBoundAttachment extends CommandAttachment {
    public SessionBoundAttachment() {
        super(0);
    }

    public void setSessionId(long value) {
        put("sessionId", value);
    }
}
