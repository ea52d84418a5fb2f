/*
 * Runs an Alipay payment on a new thread and posts the SDK's result map to a PayHandler, which
 * turns it into PayListener callbacks. setPayListener must be called before payV2, because the
 * handler the worker posts to is only created there.
 */
package com.obdatix.common.util.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {
    private Activity activity;
    private PayListener payListener;
    private PayHandler handler;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    public void setPayListener(PayListener listener) {
        this.payListener = listener;
        handler = new PayHandler(activity, listener);
    }
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // Tagged with payResultWhat, the only code PayHandler acts on.
                msg.what = PayConstants.payResultWhat;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        //        必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
