// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.SessionInfo: a flag and message the
// service gives for a session; DEFAULT (off, no message) when it gave none.
package com.qiyukf.unicorn.model;

public class SessionInfo {
    public static final SessionInfo DEFAULT = new SessionInfo(false, null);

    private final boolean enabled;
    private final String message;

    public SessionInfo(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }
}
