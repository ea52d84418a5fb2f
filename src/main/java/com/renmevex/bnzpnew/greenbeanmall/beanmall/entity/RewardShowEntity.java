/*
 * Serializable holder for one flag, hasBean, false until assigned.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;

public class RewardShowEntity implements Serializable {
    public boolean hasBean = false;
}
