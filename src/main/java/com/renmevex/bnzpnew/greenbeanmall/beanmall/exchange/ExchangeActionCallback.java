/*
 * Declares int action codes 0 through 5 and exchangeOnClick with an int type and untyped payload,
 * beside separate sign-in and share callbacks.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

public interface ExchangeActionCallback {

    int ACTION_NONE = 0;
    int ACTION_ONE = 1;
    int ACTION_TWO = 2;
    int ACTION_THREE = 3;
    int ACTION_FOUR = 4;
    int ACTION_FIVE = 5;

    void exchangeOnClick(int type, Object object);

    /**
     * 签到任务 点击事件
     */
    void onSignClick();

    /**
     * 点击分享
     */
    void onShareClick();
}
