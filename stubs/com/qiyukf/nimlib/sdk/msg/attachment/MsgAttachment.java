// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment: the
// common type of a message's attachment, written out as JSON.
package com.qiyukf.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
