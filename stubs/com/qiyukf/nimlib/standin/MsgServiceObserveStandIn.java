// Part of the customer-service SDK stand-in (not an SDK class): MsgServiceObserve. A test reaches the
// lists through (MsgServiceObserveStandIn) NIMClient.getService(MsgServiceObserve.class).
package com.qiyukf.nimlib.standin;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserveStandIn implements MsgServiceObserve {
    public final ObserverList<CustomNotification> customNotification = new ObserverList<>();
    public final ObserverList<IMMessage> msgStatus = new ObserverList<>();
    public final ObserverList<List<IMMessage>> receiveMessage = new ObserverList<>();
    public final ObserverList<AttachmentProgress> attachmentProgress = new ObserverList<>();

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatus.register(observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveMessage.register(observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        attachmentProgress.register(observer, register);
    }
}
