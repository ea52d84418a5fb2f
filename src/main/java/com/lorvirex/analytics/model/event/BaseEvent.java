/*
 * Provides the fields shared by every tracked event. Each subclass supplies its type code through
 * setEventType, which this constructor calls.
 */
package com.lorvirex.analytics.model.event;

import com.lorvirex.MWConfiguration;
import com.lorvirex.common.util.DeviceUtils;

/**
 * 统计事件抽象基类
 */
public abstract class BaseEvent {

    public String timestamp;
    public final String version = "2"; // 版本号
    public String type;	// 事件类型
    public String eventId;
    public String sessionId;
    public String appName;

    protected abstract void setEventType();

    public BaseEvent() {
        // Runs before subclass field initializers, so any subclass field assigned here would be
        // overwritten if that field declared an initializer.
        setEventType();
        this.appName = DeviceUtils.getAppName(MWConfiguration.getContext());
    }

    /**
     * 记录事件
     */
    public void save() {
        // Adds the event to the shared batch, which may trigger an upload.
        EventReporter.getInstance().recordEvent(this);
    }
}
