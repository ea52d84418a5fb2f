package com.renmevex.bnzpnew.me.service.response;

import android.support.annotation.Keep;

/**
 * Answer of the log-off check: the account's phone.
 */
@Keep
public class CheckAccountResp {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
