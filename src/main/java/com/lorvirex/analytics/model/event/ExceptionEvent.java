/*
 * Event holding an error message, with type code "e".
 */
package com.lorvirex.analytics.model.event;

public class ExceptionEvent extends BaseEvent {

    public String message;

    @Override
    protected void setEventType() {
        type = "e";
    }
}
