/*
 * Serializable task lists split into two groups, everyDayTask and disposableTask, each holding
 * GreenBeanTask items stored as given. The Keep annotation on the outer class and on the inner
 * class keeps both, with their members, from being removed or renamed by code shrinking, so the
 * field names stay as written.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

@Keep
public class GreenBeanTaskEntity implements Serializable{
    private List<GreenBeanTask> everyDayTask;
    private List<GreenBeanTask> disposableTask;

    public void setEveryDayTask(List<GreenBeanTask> everyDayTask) {
        this.everyDayTask = everyDayTask;
    }

    public List<GreenBeanTask> getEveryDayTask() {
        return everyDayTask;
    }

    public void setDisposableTask(List<GreenBeanTask> disposableTask) {
        this.disposableTask = disposableTask;
    }

    public List<GreenBeanTask> getDisposableTask() {
        return disposableTask;
    }

    @Keep
    public class GreenBeanTask implements Serializable{
        public String img;
        public String score;
        public String title;
        /**
         * status is an int, so a task whose status was never set reads as 0.
         */
        public int status;
        public String scoreDesc;
        public String buttonDesc;
        public String remark;
        public String taskSign;
        public JumpEntity taskResource;

        public JumpEntity getTaskResource() {
            return taskResource;
        }

        public void setTaskResource(JumpEntity taskResource) {
            this.taskResource = taskResource;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setTaskSign(String taskSign) {
            this.taskSign = taskSign;
        }

        public String getTaskSign() {
            return taskSign;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
