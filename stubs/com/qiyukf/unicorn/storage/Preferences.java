// Stand-in for the customer-service SDK's com.qiyukf.unicorn.storage.Preferences: the SDK's stored
// values (per-session server id, state, mode, data and options; the staff account; the device id).
// The stand-in keeps them in memory for the process; the device id is made once.
package com.qiyukf.unicorn.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Preferences {
    private static final Map<String, Object> values = new HashMap<>();

    private static synchronized void set(String key, Object value) {
        values.put(key, value);
    }

    private static synchronized Object get(String key) {
        return values.get(key);
    }

    public static long getSessionId(String sessionId) {
        Object id = get("sessionId/" + sessionId);
        return id == null ? 0L : (Long) id;
    }

    public static void setSessionId(String sessionId, long id) {
        set("sessionId/" + sessionId, id);
    }

    public static void setSessionState(String sessionId, int state) {
        set("sessionState/" + sessionId, state);
    }

    public static void setSessionMode(String sessionId, int mode) {
        set("sessionMode/" + sessionId, mode);
    }

    public static void setSessionData(String sessionId, String data) {
        set("sessionData/" + sessionId, data);
    }

    public static void setSessionOptions(String sessionId, String options) {
        set("sessionOptions/" + sessionId, options);
    }

    public static String getStaffAccount() {
        return (String) get("staffAccount");
    }

    public static void setStaffAccount(String account) {
        set("staffAccount", account);
    }

    public static synchronized String getDeviceId() {
        String deviceId = (String) values.get("deviceId");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            values.put("deviceId", deviceId);
        }
        return deviceId;
    }
}
