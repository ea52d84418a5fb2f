// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.QuitRequestAttachment:
// leaves the customer-service sessions.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class QuitRequestAttachment extends CommandAttachment {
    public QuitRequestAttachment() {
        super(0);
    }

    public void setDeviceId(String value) {
        put("deviceId", value);
    }
}
