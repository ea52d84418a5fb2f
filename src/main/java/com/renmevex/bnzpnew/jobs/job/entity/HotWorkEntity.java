/*
 * Holds one hot-job entry as a plain mutable record: image references, a begin time kept both as
 * text and as two countdown values, a focus count, two ids, a numeric status, and three display
 * fields. Every method only reads or writes one field, so timing, formatting and status meaning
 * are left to the caller. The class is Serializable, so Java serialization of an entry succeeds
 * only if every PhotoBean it references is serializable too. HotWorkListEntity and
 * HotWorkReviewListEntity carry lists of these entries.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.PhotoBean;

import java.io.Serializable;

@Keep
public class HotWorkEntity implements Serializable {

    private PhotoBean backgroundImg;
    /**
     * Starts at 0 and changes only through the setter, so any ticking down has to be done by the
     * caller.
     */
    private long beginCountDown;//距离job开始时间的倒计时
    private String beginTime;
    /**
     * Like beginCountDown, this is a long that starts at 0 and is never updated by the class
     * itself.
     */
    private long entryDeadline;//点击结束的倒计时
    private int focusCount;
    private PhotoBean informationImg;
    private long jobFlashId;
    private long partJobId;
    /**
     * A raw integer that starts at 0; the class gives its values no meaning.
     */
    private int partJobStatus;
    private PhotoBean shareImgAfter;
    private PhotoBean shareImgBefore;

    /**
     * Not derived from beginTime here: it stays null until setBeginTimeStandard is called, and
     * changing beginTime does not update it.
     */
    private String beginTimeStandard;//转化为标准时间的 几月几号 星期几 几：几
    private String partJobTitle;
    /**
     * Defaults to false and is only stored; nothing in the class sets it from list position.
     */
    private boolean isPreviousItem;//是否是前一个item
    /**
     * Starts as true, unlike the other booleans, so a new entry counts as clickable until
     * setClickable(false) is called.
     */
    private boolean clickable = true;

    public PhotoBean getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(PhotoBean backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getBeginCountDown() {
        return beginCountDown;
    }
    public void setBeginCountDown(long beginCountDown) {
        this.beginCountDown = beginCountDown;
    }

    public long getEntryDeadline() {
        return entryDeadline;
    }

    public void setEntryDeadline(long entryDeadline) {
        this.entryDeadline = entryDeadline;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public PhotoBean getInformationImg() {
        return informationImg;
    }

    public void setInformationImg(PhotoBean informationImg) {
        this.informationImg = informationImg;
    }

    public long getJobFlashId() {
        return jobFlashId;
    }

    public void setJobFlashId(long jobFlashId) {
        this.jobFlashId = jobFlashId;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public int getPartJobStatus() {
        return partJobStatus;
    }

    public void setPartJobStatus(int partJobStatus) {
        this.partJobStatus = partJobStatus;
    }

    public PhotoBean getShareImgAfter() {
        return shareImgAfter;
    }

    public void setShareImgAfter(PhotoBean shareImgAfter) {
        this.shareImgAfter = shareImgAfter;
    }

    public PhotoBean getShareImgBefore() {
        return shareImgBefore;
    }

    public void setShareImgBefore(PhotoBean shareImgBefore) {
        this.shareImgBefore = shareImgBefore;
    }

    public String getBeginTimeStandard() {
        return beginTimeStandard;
    }

    public void setBeginTimeStandard(String beginTimeStandard) {
        this.beginTimeStandard = beginTimeStandard;
    }

    public String getPartJobTitle() {
        return partJobTitle;
    }

    public void setPartJobTitle(String partJobTitle) {
        this.partJobTitle = partJobTitle;
    }

    public boolean isPreviousItem() {
        return isPreviousItem;
    }

    /**
     * The setter drops the field's "is" prefix, following the boolean bean convention, so the
     * property name is previousItem.
     */
    public void setPreviousItem(boolean previousItem) {
        isPreviousItem = previousItem;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Lists every field; string values are wrapped in single quotes, nulls print as null, and
     * PhotoBean values print through their own toString.
     */
    @Override
    public String toString() {
        return "HotWorkBean{" +
                "backgroundImg=" + backgroundImg +
                ", beginTime='" + beginTime + '\'' +
                ", beginCountDown=" + beginCountDown +
                ", entryDeadline=" + entryDeadline +
                ", focusCount=" + focusCount +
                ", informationImg=" + informationImg +
                ", jobFlashId=" + jobFlashId +
                ", partJobId=" + partJobId +
                ", partJobStatus=" + partJobStatus +
                ", shareImgAfter=" + shareImgAfter +
                ", shareImgBefore=" + shareImgBefore +
                ", beginTimeStandard='" + beginTimeStandard + '\'' +
                ", partJobTitle='" + partJobTitle + '\'' +
                ", isPreviousItem=" + isPreviousItem +
                ", clickable=" + clickable +
                '}';
    }
}
