/*
 * Carries the parameters for one page-view tracking event: a string eventId plus five long ids for
 * task, partJob, activity, resource and practice.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * pv埋点参数 eventId/taskId/partJobId/activityId/resourceId/practiceId

 * 不用的字段为0
 */
@Keep
public class QTStatisticsBean implements Serializable {
    private String eventId;
    /**
     * The long ids default to 0 when no setter is called, so only the ids that apply need setting;
     * eventId instead defaults to null.
     */
    private long taskId;
    private long partJobId;
    private long activityId;
    private long resourceId;
    private long practiceId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(long practiceId) {
        this.practiceId = practiceId;
    }

    /**
     * Prints every field in one line; a null eventId appears as null inside the single quotes.
     */
    @Override
    public String toString() {
        return "QTStatisticsBean{" +
                "eventId='" + eventId + '\'' +
                ", taskId=" + taskId +
                ", partJobId=" + partJobId +
                ", activityId=" + activityId +
                ", resourceId=" + resourceId +
                ", practiceId=" + practiceId +
                '}';
    }
}
