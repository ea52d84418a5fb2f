/*
 * Monitoring event with name, target, key, value, source and a raw parameter map, using type code
 * "mc".
 */
package com.lorvirex.analytics.model.event;

import java.util.Map;

public class MonitorEvent extends BaseEvent {

    public String monitorName;
    public String monitorTarget;
    public String monitorKey;
    public String monitorValue;
    public String monitorSource;
    public Map monitorParams;


    @Override
    protected void setEventType() {
        type = "mc";
    }
}
