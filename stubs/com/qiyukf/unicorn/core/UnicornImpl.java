// Stand-in for the customer-service SDK's com.qiyukf.unicorn.core.UnicornImpl: starting the SDK sets
// its context and creates the session manager (com.qiyukf.unicorn.session.SessionManager), which
// then follows the stand-in service's events; logout ends the sessions and forgets the app user;
// opening the service screen shows the stand-in consultation screen (no staff answers).
package com.qiyukf.unicorn.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.session.SessionManager;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class UnicornImpl {
    private static SessionManager sessionManager;
    private static YSFUserInfo userInfo;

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
        userInfo = null;
        if (sessionManager != null) {
            sessionManager.clearAll();
        }
    }

    /** The app user that the next consultation is made for. */
    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
