package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

@Keep
public class TicketDetailBean {
    public int id;
    public int ticketId;
    public int accountId;// 兑现账号id
    public int taskId; //  任务id
    public int increase;// 兑现金额
    public int checkStatus; //审核结果
    public String createTime;
    public int userId;
    public String useTime; // 兑现时间
    public int expired;
    public String updateTime;
    public int status;
    /**
     * An int here but a boolean in TicketBean; moneyLimit and money are whole ints, while
     * TicketBean keeps money as a String.
     */
    public int hasLimit;
    public int moneyLimit;
    public int money; // 金额
    public int channelId; // 兑现渠道id
    public int taskScope; // 适用范围
    public String payTime; // 兑现时间
    public String taskName; // 任务名称
    public String taskDetail; // 金额说明
    public String providePlanName; // 提供方计划名称
    public int channel; // 兑现方式
    public String name; // 兑现渠道名称
    public String mobile; // 手机号
    public String ticketStartTime; // 开始时间
    public String ticketEndTime; // 结束时间
    public String ticketName; //兑现券名称


}
