// Part of the customer-service SDK stand-in (not an SDK class): MsgService. Saved and updated messages
// go to the in-memory local store (com.qiyukf.nimlib.i.f), with the message status observers told
// when notify is set. Commands are sent to a reachable service that answers none of them; they are
// kept in sentNotifications. An attachment download finds nothing and never progresses.
package com.qiyukf.nimlib.standin;

import com.qiyukf.nimlib.i.f;
import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceStandIn implements MsgService {
    public final List<CustomNotification> sentNotifications = new ArrayList<>();
    private MsgAttachmentParser attachmentParser;

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        store(message, notify);
    }

    @Override
    public void updateMessage(IMMessage message, boolean notify) {
        store(message, notify);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message, boolean notify) {
        store(message, notify);
    }

    private void store(IMMessage message, boolean notify) {
        f.save(message);
        if (notify) {
            ((MsgServiceObserveStandIn) NIMClient.getService(MsgServiceObserve.class)).msgStatus.fire(message);
        }
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return new AbortableFuture<Void>() {
            @Override
            public boolean abort() {
                return true;
            }
        };
    }

    @Override
    public void sendCustomNotification(CustomNotification notification) {
        sentNotifications.add(notification);
    }
}
