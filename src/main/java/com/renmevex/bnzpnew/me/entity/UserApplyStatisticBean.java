/*
 * Serializable application counters: ongoing, successful, already applied, total and part-job
 * counts.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserApplyStatisticBean implements Serializable {
    public int applyOngoingCount;
    public int applySuccessCount;
    public int hasApplyCount;
    public int allCount;
    public int partJobApplyCount;
}
