/*
 * Task card data: image, remark, score text, status, title and score description. A target is held
 * in two forms, a nested Resource with an open type and URL and a JumpEntity taskResource,
 * alongside a task sign.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

@Keep
public class TaskEntity {

    @Keep
    public static class Resource {
        public int openType;
        public String targetUrl;

    }

    public String img;
    public String remark;
    public Resource resource;
    public String score;
    public int status;
    public String title;
    public String scoreDesc;

    public String taskSign;
    public JumpEntity taskResource;
    /**
     * Named values for status: 0 is none, 1 is done and -1 is undone.
     */
    public interface Status {
        int NONE = 0;
        int DONE = 1;
        int UNDONE = -1;
    }
}
