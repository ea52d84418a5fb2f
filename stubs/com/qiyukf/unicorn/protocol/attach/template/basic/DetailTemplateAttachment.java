// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.DetailTemplateAttachment:
// a message in the service's "detail" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class DetailTemplateAttachment extends CommandAttachment {
    public DetailTemplateAttachment() {
        super(0);
    }
}
