/*
 * Serializable result of the red-packet status check. It tells how many days the user has taken
 * part, whether the activity and its icon are shown, and whether the second task is open.
 */
package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NewUserRedStatus implements Serializable {

    private int participateDay;
    private boolean showActivity;
    private boolean showIcon;

    /**
     * 是否打开第二个任务，默认打开
     */
    private boolean secondMession = true;

    public int getParticipateDay() {
        return participateDay;
    }

    public void setParticipateDay(int participateDay) {
        this.participateDay = participateDay;
    }

    public boolean isShowActivity() {
        return showActivity;
    }

    public void setShowActivity(boolean showActivity) {
        this.showActivity = showActivity;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * Reports true unless set to false, because this field starts as true while the other flags
     * start as false.
     */
    public boolean isSecondMession() {
        return secondMession;
    }

    public void setSecondMession(boolean secondMession) {
        this.secondMession = secondMession;
    }
}
