// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.CardTemplateAttachment:
// a message in the service's "card" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class CardTemplateAttachment extends CommandAttachment {
    public CardTemplateAttachment() {
        super(0);
    }
}
