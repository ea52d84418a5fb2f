/*
 * Public entry points that wrap each UnicornImpl or ServerConfig call in a Runnable and hand it to
 * ApiExecutor. Callers return at once, and the work runs later in the order the executor uses.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.config.ServerConfig;
import com.qiyukf.unicorn.core.UnicornImpl;
import com.qiyukf.unicorn.util.ApiExecutor;

public class Unicorn {

    public static void start(final Context context) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The context is held by the queued task until it runs.
                UnicornImpl.start(context);
            }
        });
    }

    public static void setDevServer(int i) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Switches to the development server inside a queued task, so the switch follows
                // start only if start was called first.
                ServerConfig.useDevServer();
            }
        });
    }

    /**
     * Ends the app user's customer-service sessions; later consultations are anonymous until
     * setUserInfo is called.
     */
    public static void logout() {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UnicornImpl.logout();
            }
        });
    }

    public static void setUserInfo(final YSFUserInfo userInfo) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The object reference is captured now, but it is read only when the task runs.
                UnicornImpl.setUserInfo(userInfo);
            }
        });
    }

    /**
     * Opens the consultation screen under this title; runs after the calls made before it.
     */
    public static void openServiceActivity(final Context context, final String title, final ConsultSource source) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UnicornImpl.openServiceActivity(context, title, source);
            }
        });
    }
}
