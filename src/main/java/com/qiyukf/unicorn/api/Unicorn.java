package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.config.ServerConfig;
import com.qiyukf.unicorn.core.UnicornImpl;
import com.qiyukf.unicorn.util.ApiExecutor;

public class Unicorn {

    /**
     * Initialization goes through ApiExecutor, like the LifecycleHelper calls that check
     * UnicornServiceManager.isInitialized.
     */
    public static void start(final Context context) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UnicornImpl.start(context);
            }
        });
    }

    public static void setDevServer(int i) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ServerConfig.useDevServer();
            }
        });
    }
}
