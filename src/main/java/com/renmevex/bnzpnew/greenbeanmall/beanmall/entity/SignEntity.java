/*
 * Serializable sign-in state made only of public fields, with no accessors. Counts default to 0,
 * flags to false and references to null until assigned.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;
import java.util.List;

public class SignEntity implements Serializable {
    public int attendanceNumber;//累计签到
    public boolean attendance;//今天是否签到
    public List<Integer> attendanceIntegralList;//三天后开放的签到奖励
    public List<Integer> attendanceIntegralListFinal;//推荐用
    public String miniAppShareUrl;
    public boolean remind;//是否提醒用户明日继续签到
    public int integralNumber;//用户的积分数
    public int attendanceTotal;
    public String urlKey;
}
