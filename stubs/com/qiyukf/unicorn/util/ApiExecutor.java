// Stand-in for the customer-service SDK's com.qiyukf.unicorn.util.ApiExecutor: runs API calls later,
// in order, on the main thread.
package com.qiyukf.unicorn.util;

import android.os.Handler;
import android.os.Looper;

public class ApiExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
