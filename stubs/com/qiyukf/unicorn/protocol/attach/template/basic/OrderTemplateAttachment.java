// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.OrderTemplateAttachment:
// a message in the service's "order" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class OrderTemplateAttachment extends CommandAttachment {
    public OrderTemplateAttachment() {
        super(0);
    }
}
