/*
 * Drops Retrofit responses from an RxJava stream once the screen that asked for them is gone. A
 * response passes only while the weakly held context is still reachable and, if that context is an
 * Activity, it is neither finishing nor destroyed.
 */
package com.obdatix.common.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public class DefaultFilter<T extends Response> implements Predicate<T> {

    WeakReference<Context> contextRef;

    public DefaultFilter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean test(T baseResponseResponse) throws Exception {
        if (contextRef.get() == null) {
            return false;
        }

        if (contextRef.get() instanceof Activity) {
            Activity activity = (Activity) contextRef.get();
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return false;
                }
            } else {
                if (activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }
}
