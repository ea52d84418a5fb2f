// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.LinkTemplateAttachment:
// a message in the service's "link" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class LinkTemplateAttachment extends CommandAttachment {
    public LinkTemplateAttachment() {
        super(0);
    }
}
