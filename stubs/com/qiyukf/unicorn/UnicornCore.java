// Stand-in for the customer-service SDK's com.qiyukf.unicorn.UnicornCore: the SDK's context and its
// session status notifier, which keeps each session's status (the stand-in has no screen to tell).
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.nimlib.i.f;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;
import com.qiyukf.unicorn.protocol.attach.incoming.StatusEventAttachment;

import java.util.HashMap;
import java.util.Map;

public class UnicornCore {
    private static Context context;
    private static final SessionStatusNotifier sessionStatusNotifier = new SessionStatusNotifier();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static SessionStatusNotifier getSessionStatusNotifier() {
        return sessionStatusNotifier;
    }

    public static class SessionStatusNotifier {
        private final Map<String, SessionStatusEnum> statuses = new HashMap<>();

        public void setSessionStatus(String sessionId, SessionStatusEnum status) {
            statuses.put(sessionId, status);
        }

        public SessionStatusEnum getSessionStatus(String sessionId) {
            SessionStatusEnum status = statuses.get(sessionId);
            return status == null ? SessionStatusEnum.NONE : status;
        }

        /** True when the session shows as a recent contact. */
        public boolean hasSession(String sessionId) {
            return f.a(sessionId, SessionTypeEnum.Ysf) != null;
        }

        public void onStatusEvent(StatusEventAttachment event) {
        }
    }
}
