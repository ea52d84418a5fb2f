package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

@Keep
public class TicketBean {
    /**
     * -1 stands for "no id" when the field is missing, since 0 would be the int default.
     */
    public int ticketDetailId=-1; // 兑现券Id

    public String ticketName; // 兑换券名称
    public String money; // 金额
    public String useTime ; // 使用时间
    public String scope; // 兑换券使用范围

    // 使用状态: true:已使用 false:未使用
    public boolean useStatus;

    public boolean available; // true 兑现券可用
    // 是否设有上限
    public boolean hasLimit;
    public String maxMoney;
    public String startTime;
    public String endTime;
    public String failReason;//相关原因
}
