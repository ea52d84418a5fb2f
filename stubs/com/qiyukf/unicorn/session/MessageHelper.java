// Stand-in for the customer-service SDK's com.qiyukf.unicorn.session.MessageHelper: sends protocol
// commands to a session (through MsgService as custom notifications), names the default
// customer-service session, and reads a message's sender type (the stand-in's messages carry none:
// 0).
package com.qiyukf.unicorn.session;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class MessageHelper {
    private static final String DEFAULT_SESSION_ID = "ysf_default";

    public static void send(CommandAttachment attachment, String sessionId, boolean onlineOnly) {
        NIMClient.getService(MsgService.class).sendCustomNotification(MessageBuilder.createCustomNotification(attachment, sessionId));
    }

    public static String getDefaultSessionId() {
        return DEFAULT_SESSION_ID;
    }

    public static int getSenderType(IMMessage message) {
        return 0;
    }
}
