// Stand-in for the customer-service SDK's internal helper com.qiyukf.nimlib.i.g (obfuscated, no
// public name): a(message) makes the recent contact that previews that message.
package com.qiyukf.nimlib.i;

public class g {

    public static h a(a message) {
        h recent = new h(message.getSessionId(), message.getSessionType(), message.getUuid());
        if (message.getMsgType() != null) {
            recent.b(message.getMsgType().getValue());
        }
        if (message.getAttachment() != null) {
            recent.e(message.getAttachment().toJson(false));
        }
        recent.setMsgStatus(message.getStatus());
        return recent;
    }
}
