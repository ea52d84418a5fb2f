/*
 * One task entry that serves three roles, as its grouped fields show: a listed task, a task the
 * user has applied for (with countdowns and status), and a submitted task with ticket figures. One
 * object carries whichever group the data fills. Fields are public and unchecked, and amounts such
 * as price and score are kept as strings.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TaskBean {
    public int applyCnt; // 申请数/抢单数
    public String logoUrl;  // Logo
    public String name;   //任务名称
    public String price;  //任务金额
    public int quantity;//  订单余量
    public long taskBaseId; // 任务基础表id
    public int position; // 任务列表选中项

    public int payType; // 支付方式
    public String score; // "分数",
    public Classify classify;

    // 领来的任务
    public long taskApplyId; // 任务申请信息标识
    public String taskName; // 任务名称
    public long auditCountdown; // 审核倒计时
    public long submitCountdown; // 提交倒计时
    public int status; // 任务申请信息状态

    // 提交的任务
    public long ticketNumber; // 兑现券兑现的活动次数
    public String ticketMaxMsg; // 兑现券兑现的最低金额提示语


    /**
     * The text covers the list and applied-task fields only; payType, score, classify and the two
     * ticket fields do not appear.
     */
    @Override
    public String toString() {
        return "TaskBean{" +
                "applyCnt=" + applyCnt +
                ", logoUrl='" + logoUrl + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", quantity=" + quantity +
                ", taskBaseId=" + taskBaseId +
                ", position=" + position +
                ", taskApplyId=" + taskApplyId +
                ", taskName='" + taskName + '\'' +
                ", auditCountdown=" + auditCountdown +
                ", submitCountdown=" + submitCountdown +
                ", status=" + status +
                '}';
    }

    /**
     * Nested second-level category reached through classify; it implements Serializable on its
     * own.
     */
    public static class Classify implements Serializable {
        public int taskClassifyId; // 二级任务类型标识
        public String name; // 任务类型
        public String logo; // 二级任务类型logo
    }
}
