// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.extra.TableTemplateAttachment:
// a message in the service's "table" template.
package com.qiyukf.unicorn.protocol.attach.template.extra;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class TableTemplateAttachment extends CommandAttachment {
    public TableTemplateAttachment() {
        super(0);
    }
}
