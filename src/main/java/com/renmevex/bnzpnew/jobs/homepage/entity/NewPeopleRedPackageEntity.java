/*
 * Models the new-user red-package state: an overall status coded by the three constants at the
 * top, a day count, a list of per-day Sign entries, a security-answer status and a list of ticket
 * details. Each Sign has its own status and type codes plus an optional Task. Task, TicketDetail
 * and SecurityAnswerStatusVOBean are inner non-static classes, so creating one in code needs an
 * enclosing NewPeopleRedPackageEntity instance, while Sign is static and needs none.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import com.obdatix.lib.qtsrouterapi.route.entity.BaseJumpEntity;

import java.io.Serializable;
import java.util.List;

@Keep
public class NewPeopleRedPackageEntity implements Serializable {

    public static final int UNCOMPLETE_TASK = 0;
    public static final int COMPLETE_NOT_SIGN = 1;
    public static final int ALREADY_SIGN = 2;

    public String prompt;
    //0:未完成任务 1:已完成未签到  2:已签到
    public int status;
    public int days;
    public List<Sign> sign;

    /**
     * The only private field in the class; it is read and written through the accessors at the end
     * of the class.
     */
    private SecurityAnswerStatusVOBean securityAnswerStatusVO;
    public List<TicketDetail> ticketDetailList;

    /**
     * Static, so a Sign can be built on its own; status takes the SIGN_STATUS values 0 to 3 and
     * type is compared with the SIGN_TYPE values.
     */
    @Keep
    public static class Sign implements Serializable {
        public static final int SIGN_STATUS_TASK_UNCOMPLETE_UNOPEN = 0;
        public static final int SIGN_STATUS_TASK_COMPLETED_UNOPEN = 1;
        public static final int SIGN_STATUS_TASK_COMPLETED_OPEN = 2;
        public static final int SIGN_STATUS_TASK_PENDING = 3;


        //补签0 红包 1 老虎机
        public static final int SIGN_TYPE_RED_PACKAGE = 0;
        public static final int SIGN_TYPE_TURN_TABLE = 1;

        public int status; //0:待完成  1：待拆红包 2:已拆开
        public int type; //0:红包 1:老虎机
        public String money;
        public String raffleLink;
        public String prompt;

        /**
         * Stays null unless the source data supplies a task for this day.
         */
        public Task task;
    }

    @Keep
    public class Task extends BaseJumpEntity {
        public String title;
        public String taskDesc;
        public String btn;
        public String money;
    }

    @Keep
    public class TicketDetail implements Serializable{
        public int detailId;
        public String name ;
        public int ticketId ;
        public String money ;
        public String ticketName ;
        public String ticketStartTime ;
        public String ticketEndTime ;
        public String payTime ;
        public int status ;           // 1待付款 2待领取 3待使用 4使用中 9已完成 5退款中 6 已退款
        public int channel ;          // 1 职位报名 2 视频面试
        public int checkStatus ;      //  兼职视频使用 审核状态 0为审核通过 1为审核未通过
        public String providePlanName ;
        public int accountId ;        // 发券客户 兼职视频使用
        public int userId ;           // 用户兼职视频使用
        public String mobile ;        // 用户手机号
        public int moneyLimit ;       // 面试券使用的钱
        public int channelId ;        // 职位id 兼职视频业务传 面试券使用的职位Id
        public String useTime ;       // 使用时间
        public int increase ;
        public int taskId ;	          // 任务id
        public String taskName ;      // 任务名称
        public String taskDetail ;    // 签到任务信息
        public int taskScope ;        // 签到任务范围 1 指定任务  2 同类任务 3 全部任务
        public int hasLimit ;         // 是否有最低使用要求 0 有 1没有
    }

    /**
     * Three flags read as a group: score, whether it is shown and whether it passed.
     */
    @Keep
    public class SecurityAnswerStatusVOBean implements Serializable {
        public int score;
        public boolean show;
        public boolean passed;
    }

    public SecurityAnswerStatusVOBean getSecurityAnswerStatusVO() {
        return securityAnswerStatusVO;
    }

    public void setSecurityAnswerStatusVO(SecurityAnswerStatusVOBean securityAnswerStatusVO) {
        this.securityAnswerStatusVO = securityAnswerStatusVO;
    }

}
