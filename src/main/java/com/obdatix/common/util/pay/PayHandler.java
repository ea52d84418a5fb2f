/*
 * Turns an Alipay result message into one PayListener callback on the thread whose looper this
 * handler was created on, which is the thread that called AliPay.setPayListener. The activity is
 * held only through a WeakReference.
 */
package com.obdatix.common.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obdatix.common.util.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayHandler extends Handler {
    WeakReference<Activity> activityRef;
    private PayListener payListener;

    public PayHandler(Activity activity, PayListener listener) {
        activityRef = new WeakReference<>(activity);
        this.payListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case PayConstants.payResultWhat:
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (payListener!=null){
                    // Status 8000 maps to waiting and 6001 to cancel; any other status, null
                    // included, counts as failure. With no listener the result is dropped.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payListener.onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        payListener.onPayWaiting();
                    }else if(TextUtils.equals(resultStatus, "6001")){
                        payListener.onPayCancel();
                    }else {
                        payListener.onPayFailure();
                    }
                }

                break;
        }
    }
}
