/*
 * Event carrying only the base fields, with type code "st".
 */
package com.lorvirex.analytics.model.event;

public class StatEvent extends BaseEvent {

    @Override
    protected void setEventType() {
        type = "st";
    }
}
