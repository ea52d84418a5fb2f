// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionCloseAttachment:
// the service closed a session (command 6), with the reason and whether it asks for
// an evaluation.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionCloseAttachment extends CommandAttachment {
    public static final int CMD = 6;

    public SessionCloseAttachment() {
        super(CMD);
    }

    public long getSessionId() {
        return getLong("sessionId");
    }

    public int getCloseReason() {
        return getInt("closeReason");
    }

    public int getEvaluationFlag() {
        return getInt("evaluationFlag");
    }

    public String getEvaluationInfo() {
        return getString("evaluationInfo");
    }
}
