/*
 * Alternative Serializable form of task detail with most of TaskDetailBean's fields. Here the
 * countdowns are int, the step list is named steps, tips is a list of TagBean, and it adds ticket
 * count and message fields. It also defines TagBean, the single-title tag type that TaskDetailBean
 * reuses.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TaskDetailSecBean implements Serializable {

    public int applyCnt;//申请数/抢单数
    /**
     * Held as int, while TaskDetailBean uses long for the same countdowns, so values above
     * Integer.MAX_VALUE do not fit here.
     */
    public int auditCountdown; // 审核倒计时
    public int auditType; // 审核类型
    public String auditTypeChar; // 审核类型描述
    public String externalUrl; // 任务地址
    public String logoUrl; // logo
    public long taskBaseId;  //任务基础表id
    public long taskApplyId; //   任务申请信息标识
    public String name; //任务名
    public String price; // 任务金额

    public int quantity; // 订单余量
    public int status;  // 任务申请信息状态
    public String statusName; // 任务状态名

    public int submitCountdown; // 提交倒计时
    public String taskApplyDescNew; // 任务领取成功后，任务描述新弹框
    public String taskApplyTitle;// 任务名称
    public String taskDesc;
    public String remark; // 平台提醒
    public String taskName;
    public List<TaskStepBean> condition;



    public boolean shareSwitch;  // 是否开启分享开关
    public String shareUrl; // 分享链接
    public String miniAppShare; // 跳转小程序
    /**
     * Here tips is a list of TagBean, whereas TaskDetailBean keeps tips as a String and holds its
     * tag list in tags.
     */
    public List<TagBean> tips; // 标签
    public int payType;
    public String score; //  分数

    public List<TaskStepBean> steps;

    public String ticketMaxMsg; // 兑现券兑现的最低金额提示语
    public long ticketNumber; // 兑现券兑现的活动次数



    /**
     * Serializable tag with only a title; TaskDetailBean's tags list uses this same type.
     */
    public static class TagBean implements Serializable {
        public String title;
    }

    /**
     * The text starts with the TaskDetailBean label and wraps the tips list in quotes; ticket,
     * payType and score fields are not shown.
     */
    @Override
    public String toString() {
        return "TaskDetailBean{" +
                "applyCnt=" + applyCnt +
                ", auditType=" + auditType +
                ", auditTypeChar=\'" + auditTypeChar + '\'' +
                ", externalUrl=\'" + externalUrl + '\'' +
                ", logoUrl=\'" + logoUrl + '\'' +
                ", taskBaseId=" + taskBaseId +
                ", taskApplyId=" + taskApplyId +
                ", name=\'" + name + '\'' +
                ", price=\'" + price + '\'' +
                ", quantity=" + quantity +
                ", shareSwitch=" + shareSwitch +
                ", shareUrl=\'" + shareUrl + '\'' +
                ", miniAppShare=\'" + miniAppShare + '\'' +
                ", status=" + status +
                ", statusName=\'" + statusName + '\'' +
                ", taskDesc=\'" + taskDesc + '\'' +
                ", steps=" + steps +
                ", remark=\'" + remark + '\'' +
                ", taskName=\'" + taskName + '\'' +
                ", taskApplyTitle=\'" + taskApplyTitle + '\'' +
                ", taskApplyDescNew=\'" + taskApplyDescNew + '\'' +
                ", submitCountdown=" + submitCountdown +
                ", auditCountdown=" + auditCountdown +
                ", condition=" + condition +
                ", tips=\'" + tips + '\'' +
                '}';
    }
}
