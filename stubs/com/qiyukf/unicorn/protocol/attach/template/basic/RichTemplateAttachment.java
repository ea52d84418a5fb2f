// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.RichTemplateAttachment:
// a message in the service's "rich" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class RichTemplateAttachment extends CommandAttachment {
    public RichTemplateAttachment() {
        super(0);
    }
}
