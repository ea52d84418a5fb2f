// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.MsgService: local message store
// changes, attachment download and sending commands.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void saveMessageToLocal(IMMessage message, boolean notify);

    void updateMessage(IMMessage message, boolean notify);

    void updateIMMessageStatus(IMMessage message, boolean notify);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    void sendCustomNotification(CustomNotification notification);
}
