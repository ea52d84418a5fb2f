/*
 * Serializable step of a task that pairs a title, a numeric type and text content with a list of
 * PhotoBean images.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TaskStepBean implements Serializable {

    public List<PhotoBean> imgList;
    public String title;
    public int type;  // 步骤类型
    public String content;


    /**
     * Each image prints through PhotoBean's own toString, called by the list.
     */
    @Override
    public String toString() {
        return "TaskStepBean{" +
                "imgList=" + imgList +
                ", title=\'" + title + '\'' +
                ", type=" + type +
                ", content=\'" + content + '\'' +
                '}';
    }
}
