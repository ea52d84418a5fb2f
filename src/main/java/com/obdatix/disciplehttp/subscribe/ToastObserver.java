package com.obdatix.disciplehttp.subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdatix.disciplehttp.exception.BusinessException;

/**
 * BaseObserver that tells the user about a failure with a short toast: the server's message for a
 * business error (an expired login included), a fixed text for the other kinds. Results arrive
 * on the main thread (the transformers observe there), so the toast is shown directly.
 */
public abstract class ToastObserver<T> extends BaseObserver<T> {

    public ToastObserver(Context context) {
        super(context);
    }

    @Override
    public void onBusinessError(BusinessException e) {
        toast(e.getMsg());
    }

    @Override
    public void onBadNetError(Throwable e) {
        toast("网络连接失败，请检查网络后重试");
    }

    @Override
    public void onServerError(Throwable e) {
        toast("服务器开小差了，请稍后重试");
    }

    @Override
    public void onOtherError(Throwable e) {
        toast("请求失败，请稍后重试");
    }

    private void toast(String text) {
        Context context = observerContext();
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
