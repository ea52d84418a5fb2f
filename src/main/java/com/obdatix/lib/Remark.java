package com.obdatix.lib;

/**
 * Ids attached to a screen's view-tracking events, sent as JSON.
 */
public class Remark {
    public long partJobId;
    public int activityId;
}
