/*
 * Pairs a UserMode account with a QuickApplyBean apply result. Java serialization of it succeeds
 * only if each non-null referenced object is serializable as well.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

/**
 * 快捷报名bean
 */
public class QuickSignBean implements Serializable{
    private UserMode loginAccount;  /*账号信息*/
    private QuickApplyBean apply;    /*报名信息*/

    public UserMode getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(UserMode loginAccount) {
        this.loginAccount = loginAccount;
    }

    public QuickApplyBean getApply() {
        return apply;
    }

    public void setApply(QuickApplyBean apply) {
        this.apply = apply;
    }
}
