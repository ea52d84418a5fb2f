// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.QueuePollAttachment:
// asks for the current queue position.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class QueuePollAttachment extends CommandAttachment {
    public QueuePollAttachment() {
        super(0);
    }

    public void setDeviceId(String value) {
        put("deviceId", value);
    }
}
