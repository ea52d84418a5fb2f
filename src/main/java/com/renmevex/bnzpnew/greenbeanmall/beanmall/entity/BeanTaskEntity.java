package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Task list of the bottom task dialog (newcomer or daily tasks).
 */
@Keep
public class BeanTaskEntity implements Serializable {
    private List<Tasks> tasks;

    public List<Tasks> getTasks() {
        return tasks;
    }

    public void setTasks(List<Tasks> tasks) {
        this.tasks = tasks;
    }

    @Keep
    public static class Tasks implements Serializable {
        private String image;
        private String title;
        private String remark;
        /**
         * Integer text, e.g. "10".
         */
        private String score;
        /**
         * 1 is done.
         */
        private int status;
        private String buttonDesc;
        private JumpEntity taskResource;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public JumpEntity getTaskResource() {
            return taskResource;
        }

        public void setTaskResource(JumpEntity taskResource) {
            this.taskResource = taskResource;
        }
    }
}
