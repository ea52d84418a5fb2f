// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.EvaluationAttachment:
// the service's request for an evaluation of the session (command 90).
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class EvaluationAttachment extends CommandAttachment {
    public static final int CMD = 90;

    public EvaluationAttachment() {
        super(CMD);
    }

    public String getStaffAvatar() {
        return getString("staffAvatar");
    }

    public String getSessionConfig() {
        return getString("sessionConfig");
    }

    public boolean isEvaluable() {
        return getBoolean("evaluable");
    }
}
