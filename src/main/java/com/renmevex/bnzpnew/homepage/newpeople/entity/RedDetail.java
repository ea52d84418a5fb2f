package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 新人红包奖励: the amount a claimed red packet pays.
 */
@Keep
public class RedDetail implements Serializable {

    private float money;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
