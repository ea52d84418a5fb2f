// Stand-in for the customer-service SDK's com.qiyukf.unicorn.session.SessionCache: the SDK's record of
// closed and updated sessions for its chat screen. The stand-in has no chat screen: it keeps the
// evaluation info of closed sessions and ignores the rest.
package com.qiyukf.unicorn.session;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionUpdateAttachment;

import java.util.HashMap;
import java.util.Map;

public class SessionCache {
    private final Map<String, String> closedEvaluationInfo = new HashMap<>();

    public static void onMessage(IMMessage message) {
    }

    public void onSessionClosed(long time, String sessionId, long serverSessionId, String evaluationInfo) {
        closedEvaluationInfo.put(sessionId, evaluationInfo);
    }

    public void onSessionUpdate(String sessionId, SessionUpdateAttachment attachment) {
    }
}
