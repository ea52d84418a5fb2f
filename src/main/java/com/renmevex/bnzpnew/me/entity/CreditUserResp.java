package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

/**
 * The user's credit score.
 */
@Keep
public class CreditUserResp {
    private int creditScore;

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }
}
