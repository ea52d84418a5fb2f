// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.ButtonTemplateAttachment:
// a message in the service's "button" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class ButtonTemplateAttachment extends CommandAttachment {
    public ButtonTemplateAttachment() {
        super(0);
    }
}
