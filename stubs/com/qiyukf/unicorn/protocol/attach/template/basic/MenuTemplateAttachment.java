// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.MenuTemplateAttachment:
// a message in the service's "menu" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class MenuTemplateAttachment extends CommandAttachment {
    public MenuTemplateAttachment() {
        super(0);
    }
}
