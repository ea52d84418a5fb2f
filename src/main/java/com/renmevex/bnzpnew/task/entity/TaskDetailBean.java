/*
 * Full detail of one task in a single Serializable object: the task itself, the user's application
 * state and countdowns, share settings, step and result lists built from TaskStepBean, sample
 * images as PhotoBean, and ticket text and share parameters. List fields stay null until assigned,
 * so readers must check them before iterating.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type it holds (TaskStepBean, PhotoBean, TagBean, TicketShareVO) implements
 * Serializable, as Java serialization of this object requires; any List instance assigned must be
 * serializable too.
 */
@Keep
public class TaskDetailBean implements Serializable {
    public int applyCnt;//申请数/抢单数
    public int auditType; //  审核类型
    public String auditTypeChar; // 审核类型描述
    public String externalUrl; // "任务地址",
    public String logoUrl; // logo
    public long taskBaseId;  //任务基础表id
    public long taskApplyId; // 任务申请信息标识
    public String name; //任务名
    public String price; // 任务金额
    public int quantity; // 订单余量
    public boolean shareSwitch;  // 是否开启分享开关
    public String shareUrl; // 分享链接
    public String miniAppShare; // 跳转小程序
    public int status;  // 任务申请信息状态
    public String statusName; // 任务状态名
    public String taskDesc; // 任务描述-html格式代码
    /**
     * Ordered operation steps; each TaskStepBean carries a title, a type, text content and its own
     * image list.
     */
    public List<TaskStepBean> step; // 任务操作步骤
    public String remark; // 平台提醒
    public String taskName;// 任务领取页面的任务名称
    public String taskApplyTitle; // 抢到任务详情页面的任务名称
    public String taskApplyDescNew; // 任务领取成功后，任务描述新弹框
    public long submitCountdown; // 提交倒计时
    public long auditCountdown; // 审核倒计时
    /**
     * Tags reuse the nested TagBean of TaskDetailSecBean, so any change to that class changes both
     * beans.
     */
    public List<TaskDetailSecBean.TagBean> tags; // 标签
    public int payType;
    public String score; //    "分数",

    public List<PhotoBean> exampleImgList; // 示例图
    public String tips; // 浮层提示
    public String statusDesc; // 状态栏描述
    public boolean reCommit; // 是否可重复提交
    public List<TaskStepBean> taskResults; // 备选图:上下结构的图文
    public List<TaskStepBean> condition;// 申诉失败说明，申诉失败原因多个

    public String ticketMsg; // 兑现券兑现的最低金额提示语
    public String ticketMsgNew; // 提交兑现券按钮旁的提示语

    public TicketShareVO ticketShareVO; // 分享兑换券参数
    public long appealCountdown; // 申诉倒计时

    /**
     * The text covers the core, state and step fields; the label steps= prints the step field, and
     * tags, sample images, ticket fields and several others are not shown.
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
                ", steps=" + step +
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
