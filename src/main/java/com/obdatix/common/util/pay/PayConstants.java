/*
 * Payment constants: the WeChat app id and the message code linking AliPay to PayHandler.
 */
package com.obdatix.common.util.pay;

public class PayConstants {
    public final static String appId = "YOUR_WECHAT_APP_ID";
    public final static int payResultWhat = 10;
}
