/*
 * Process-wide singleton around the WeChat SDK's IWXAPI, registered once with PayConstants.appId.
 * pay sends a PayReq when WeChat is installed and new enough, and otherwise reports failure at
 * once. The real outcome reaches the listener only when onResp is called with the SDK response.
 * The listener is one field on the singleton, so whoever called setPayListener last receives every
 * result.
 */
package com.obdatix.common.util.pay;

import android.content.Context;
import android.content.Intent;

import com.obdatix.lib.validate.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {
    private IWXAPI wxApi;
    private Context context;
    private static WeChatPay instance;
    private PayListener payListener;
    private WeChatPay(Context context) {
        this.context = context;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, PayConstants.appId);
            wxApi.registerApp(PayConstants.appId);
        }

    }

    /**
     * The first context creates the IWXAPI; later calls keep that API and only swap the stored
     * context.
     */
    public static WeChatPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatPay(context);
        }
        instance.context = context;
        return instance;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler){
        return wxApi.handleIntent(intent,handler);
    }

    public void pay(PayReq req) {
        if (isSupportPay()) {
            wxApi.sendReq(req);
        } else {
            if (payListener != null) {
                PayResp errResp = new PayResp();
                errResp.errCode = -5;//自定义一个错误码
                payListener.onPayFailure();
            }
            ToastUtils.showLongStr("请检查是否安装了微信或微信版本是否过低");
        }
    }

    public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        if (payListener != null) {
            // Any errCode other than 0 and -2 is reported as failure.
            if (errCode == 0) {
                payListener.onPaySuccess();
            } else if(errCode == -2) {
                //取消
                payListener.onPayCancel();
            } else {
                payListener.onPayFailure();
            }
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Needs WeChat installed and a reported support API level of at least the constant.
     */
    public boolean isSupportPay() {
        //判断是否安装了微信，以及wx版本是否支持支付
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x22000001;
    }
}
