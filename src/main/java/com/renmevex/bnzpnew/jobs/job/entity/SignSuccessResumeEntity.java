package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Resume reward shown after signing up: whether it shows, the score to gain and the message when
 * the resume is complete.
 */
@Keep
public class SignSuccessResumeEntity implements Serializable {
    public String resumeFinishMsg;
    private boolean showed;
    private String score;

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
