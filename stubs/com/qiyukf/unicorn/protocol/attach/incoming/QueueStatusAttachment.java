// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.QueueStatusAttachment:
// the answer to a queue poll (command 15): code and queue position.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class QueueStatusAttachment extends CommandAttachment {
    public static final int CMD = 15;

    public QueueStatusAttachment() {
        super(CMD);
    }

    public int getCode() {
        return getInt("code");
    }

    public int getTotal() {
        return getInt("total");
    }

    public int getIndex() {
        return getInt("index");
    }

    public int getEstimate() {
        return getInt("estimate");
    }

    public String getTip() {
        return getString("tip");
    }
}
