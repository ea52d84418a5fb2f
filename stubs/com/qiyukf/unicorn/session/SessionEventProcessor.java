// Stand-in for the customer-service SDK's com.qiyukf.unicorn.session.SessionEventProcessor: acts on
// server events of a session; the stand-in service sends none and the processor does nothing.
package com.qiyukf.unicorn.session;

import com.qiyukf.unicorn.protocol.attach.incoming.ServerEventAttachment;

public class SessionEventProcessor {

    public void process(long time, String sessionId, ServerEventAttachment attachment) {
    }

    public static final class Holder {
        public static final SessionEventProcessor INSTANCE = new SessionEventProcessor();
    }
}
