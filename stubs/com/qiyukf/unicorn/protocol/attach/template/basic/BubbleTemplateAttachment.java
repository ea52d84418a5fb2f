// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.BubbleTemplateAttachment:
// a message in the service's "bubble" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class BubbleTemplateAttachment extends CommandAttachment {
    public BubbleTemplateAttachment() {
        super(0);
    }
}
