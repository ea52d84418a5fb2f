// Stand-in for the customer-service SDK's com.qiyukf.unicorn.core.UnicornImpl: starting the SDK sets
// its context and creates the session manager (com.qiyukf.unicorn.session.SessionManager), which
// then follows the stand-in service's events; logout ends the sessions.
package com.qiyukf.unicorn.core;

import android.content.Context;

import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.session.SessionManager;

public class UnicornImpl {
    private static SessionManager sessionManager;

    public static void start(Context context) {
        if (sessionManager == null) {
            UnicornCore.init(context);
            sessionManager = new SessionManager(context.getApplicationContext());
        }
    }

    public static boolean isStarted() {
        return sessionManager != null;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static void logout() {
        if (sessionManager != null) {
            sessionManager.clearAll();
        }
    }
}
