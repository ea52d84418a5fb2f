// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.template.basic.ImageTemplateAttachment:
// a message in the service's "image" template.
package com.qiyukf.unicorn.protocol.attach.template.basic;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class ImageTemplateAttachment extends CommandAttachment {
    public ImageTemplateAttachment() {
        super(0);
    }
}
