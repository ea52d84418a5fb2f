/*
 * Declares loading show and dismiss, an isFinishing check and judegShareBtn.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

public interface LoadingView {

    void showLoading(String message);

    void dismissProgressDialog();

    boolean isFinishing();
    void judegShareBtn();

}
