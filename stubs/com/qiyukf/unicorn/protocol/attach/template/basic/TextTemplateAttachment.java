// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.TextTemplateAttachment:
// a message in the service's "text" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class TextTemplateAttachment extends CommandAttachment {
    public TextTemplateAttachment() {
        super(0);
    }
}
