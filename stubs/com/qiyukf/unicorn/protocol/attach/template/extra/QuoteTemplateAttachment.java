// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.extra.QuoteTemplateAttachment:
// a message in the service's "quote" template.
package com.qiyukf.unicorn.protocol.attach.template.extra;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class QuoteTemplateAttachment extends CommandAttachment {
    public QuoteTemplateAttachment() {
        super(0);
    }
}
