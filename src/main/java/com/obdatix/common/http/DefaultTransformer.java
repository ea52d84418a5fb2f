/*
 * Adds app-specific rules to the shared error-checking transformer for Retrofit responses. Code
 * 4004 is treated as an expired login and posts an event on the event bus. Code 5010 shows a
 * warning popup at the bottom of a FragmentActivity. Before any of these checks, responses are
 * filtered so that none reach a closing screen.
 */
package com.obdatix.common.http;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.obdatix.common.component.ApiWarnPopupwindow;
import com.obdatix.common.event.EventTagProvider;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.transformer.AbsErrorCheckTransformer;
import com.quanovan.qeventbus.EventBusProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.sentry.Sentry;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public class DefaultTransformer<T extends Response<R>, R extends BaseResponse> extends AbsErrorCheckTransformer<T, R> {

    private WeakReference<Context> contextRef;
    private ApiWarnPopupwindow warnPopup;

    public DefaultTransformer(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean isLoginInvalid(Integer code, String msg, Boolean success) {
        if (code != null && code == 4004) {
            return true;
        }
        return false;
    }

    @Override
    public void loginInvalid() {
        Sentry.capture(">>>> 4004 请重新登录");
        EventBusProvider.getEventBus().post(new EventTagProvider());
    }

    @Override
    public boolean isErrorResponse(Integer code, String msg, Boolean success) {
        // 5010 counts as an error only when the context is a FragmentActivity, where the popup is
        // shown. Otherwise it falls through to the general rule: any non-null code other than 4000
        // is an error, and a null code is not.
        if (code != null && 5010 == code){
            FragmentActivity activity = null;
            Context context = contextRef.get();
            if (context != null && context instanceof FragmentActivity){
                activity = (FragmentActivity) context;
                showWarnPopup(activity);
                return true;
            }
        }
        return code != null && code != 4000;
    }

    @Override
    public ObservableSource<R> apply(Observable<T> upstream) {
        // Without a live context, no filter is added and every response passes through.
        if (contextRef.get() != null) {
            upstream = upstream.filter(new DefaultFilter<>(contextRef.get()));
        }
        return super.apply(upstream);
    }

    private void showWarnPopup(FragmentActivity activity) {
        // The popup is built once and afterwards only refreshed; it is created and shown on the UI
        // thread, because Android views must be touched there.
        activity.runOnUiThread(() -> {
            if (warnPopup == null) {
                warnPopup = new ApiWarnPopupwindow(activity);
            } else {
                warnPopup.refresh();
            }
            final View view = activity.getWindow().getDecorView().getRootView();
            warnPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        });
    }
}
