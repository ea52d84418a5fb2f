/*
 * Click event naming its target, with type code "c".
 */
package com.lorvirex.analytics.model.event;

/**
 * 点击信息包含的事件
 */
public class ClickEvent extends BaseEvent {

    public String target;


    @Override
    protected void setEventType() {
        type = "c";
    }
}
