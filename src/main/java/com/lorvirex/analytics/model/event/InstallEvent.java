/*
 * Event holding an install identifier, with type code "i".
 */
package com.lorvirex.analytics.model.event;

/**
 * 安装信息包含的事件
 *
 */
public class InstallEvent extends BaseEvent {

    public String installId;
    @Override
    protected void setEventType() {
        type = "i";
    }
}
