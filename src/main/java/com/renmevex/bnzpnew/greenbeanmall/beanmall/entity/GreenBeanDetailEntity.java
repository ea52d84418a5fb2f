/*
 * Serializable holder for a current score and a list of score-change records. score starts at -1
 * and keeps that value until setScore runs, while each record carries its own score as a string.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;
import java.util.List;

public class GreenBeanDetailEntity implements Serializable{
    //任务积分数表
    private List<TaskBillList> taskBillList;
    //当前积分
    private int score = -1;

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setTaskBillList(List<TaskBillList> taskBillList) {
        this.taskBillList = taskBillList;
    }

    public List<TaskBillList> getTaskBillList() {
        return taskBillList;
    }

    /**
     * TaskBillList is a non-static inner class, so each record holds a hidden reference to an
     * enclosing GreenBeanDetailEntity and can only be created through one. Serializing a record
     * also serializes that outer instance.
     */
    public class TaskBillList implements Serializable{
        private String createTime;
        //积分变更数
        private String score;
        //任务title
        private String title;
        //当次任务id
        private int userTaskBillId;

        /**
         * createTime is kept as the raw string given and is never parsed or checked.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setUserTaskBillId(int userTaskBillId) {
            this.userTaskBillId = userTaskBillId;
        }

        public int getUserTaskBillId() {
            return userTaskBillId;
        }
    }
}
