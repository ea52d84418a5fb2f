// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.FormTemplateAttachment:
// a message in the service's "form" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class FormTemplateAttachment extends CommandAttachment {
    public FormTemplateAttachment() {
        super(0);
    }
}
