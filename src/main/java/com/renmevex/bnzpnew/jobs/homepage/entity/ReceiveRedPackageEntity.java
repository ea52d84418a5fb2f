/*
 * Result of receiving a red package; money is an int here, unlike the String money fields in
 * NewPeopleRedPackageEntity, and task reuses that class's Task type.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ReceiveRedPackageEntity implements Serializable {
    public int status;    //0:还没补签, 1:领取成功
    public int money;     //奖励金额
    public int type;      //1:红包, 2:老虎机
    public NewPeopleRedPackageEntity.Task task;

}
