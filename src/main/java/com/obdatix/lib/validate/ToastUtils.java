package com.obdatix.lib.validate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from anywhere. init stores the application context (the Application calls it once);
 * before that a call has no context to show on and is dropped. One Toast is reused, so a new
 * message replaces the one on screen. Calls from a worker thread are posted to the main thread.
 */
public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void showShortStr(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortStr(@StringRes int resId) {
        if (appContext != null) {
            show(appContext.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLongStr(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLongStr(@StringRes int resId) {
        if (appContext != null) {
            show(appContext.getString(resId), Toast.LENGTH_LONG);
        }
    }

    private static void show(final String msg, final int duration) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(msg, duration));
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
