// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.extra.RichExtraTemplateAttachment:
// a message in the service's "richExtra" template.
package com.qiyukf.unicorn.protocol.attach.template.extra;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class RichExtraTemplateAttachment extends CommandAttachment {
    public RichExtraTemplateAttachment() {
        super(0);
    }
}
