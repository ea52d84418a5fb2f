// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.QueueInfo: the user's place in the
// staff queue, and the task that polls for it.
package com.qiyukf.unicorn.model;

public class QueueInfo {
    public final long sessionId;
    public int total;
    public int index;
    public int estimate;
    public String tip;
    public String option;
    public Runnable pollTask;

    public QueueInfo(long sessionId, int total, int index, int estimate, String tip, String option) {
        this.sessionId = sessionId;
        this.total = total;
        this.index = index;
        this.estimate = estimate;
        this.tip = tip;
        this.option = option;
    }
}
