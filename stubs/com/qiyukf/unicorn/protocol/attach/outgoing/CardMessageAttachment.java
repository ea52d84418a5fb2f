// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.CardMessageAttachment:
// a card message.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class CardMessageAttachment extends CommandAttachment {
    public CardMessageAttachment() {
        super(0);
    }
}
