// Stand-in for the customer-service SDK's internal local store com.qiyukf.nimlib.i.f (obfuscated, no
// public name): messages and recent contacts kept on the device. The stand-in keeps them in memory;
// it starts empty and holds only what the code saves.
package com.qiyukf.nimlib.i;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f {
    private static final List<IMMessage> messages = new ArrayList<>();
    private static final Map<String, h> recents = new HashMap<>();

    /** Adds the message, or replaces the stored one with the same uuid. */
    public static synchronized void save(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), message.getUuid())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /** The newest stored message of the session, or null. */
    public static synchronized IMMessage a(String sessionId, int sessionType) {
        SessionTypeEnum type = SessionTypeEnum.typeOfValue(sessionType);
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            if (TextUtils.equals(message.getSessionId(), sessionId) && message.getSessionType() == type) {
                return message;
            }
        }
        return null;
    }

    /** The stored message with this uuid, or null. */
    public static synchronized IMMessage a(String uuid) {
        for (IMMessage message : messages) {
            if (TextUtils.equals(message.getUuid(), uuid)) {
                return message;
            }
        }
        return null;
    }

    /** The session's recent contact, or null. */
    public static synchronized h a(String sessionId, SessionTypeEnum sessionType) {
        return recents.get(key(sessionId, sessionType));
    }

    /** Stores the recent contact, replacing the session's previous one. */
    public static synchronized void a(h recent) {
        recents.put(key(recent.getContactId(), recent.getSessionType()), recent);
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }
}
