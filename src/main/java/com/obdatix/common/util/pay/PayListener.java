package com.obdatix.common.util.pay;

/**
 * Four payment outcomes, reported by both the Alipay and the WeChat pay paths.
 */
public interface PayListener {
     void onPaySuccess();
     void onPayCancel();
     void onPayFailure();
     void onPayWaiting();
}
