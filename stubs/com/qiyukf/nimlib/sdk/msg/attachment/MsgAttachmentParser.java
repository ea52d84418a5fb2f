// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser:
// turns a received attachment's JSON into an attachment (MsgService.registerCustomAttachmentParser).
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
