// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.ListTemplateAttachment:
// a message in the service's "list" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class ListTemplateAttachment extends CommandAttachment {
    public ListTemplateAttachment() {
        super(0);
    }
}
