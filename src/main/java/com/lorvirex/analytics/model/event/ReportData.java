/*
 * Represents one upload batch: session, app, SDK and device metadata taken at construction, plus
 * the events added since. Session token, session start, user hash and, when location is enabled,
 * coordinates are read from PreferenceHelper only here. Later changes reach an existing batch only
 * through direct writes to its fields.
 */
package com.lorvirex.analytics.model.event;

import com.lorvirex.LocationConfig;
import com.lorvirex.MWConfiguration;
import com.lorvirex.analytics.model.DeviceInfo;
import com.lorvirex.common.util.DeviceUtils;
import com.lorvirex.common.util.IdUtils;
import com.lorvirex.common.util.PreferenceHelper;
import com.lorvirex.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportData {

    public String sessionId;
    public String appKey;
    public String sdkVersion;
    public DeviceInfo deviceInfo;
    public String sessionToken;
    public String userMd5;
    public String sessionStartTime;
    public String latitude;
    public String longitude;
    public List<BaseEvent> events;

    public ReportData() {
        // Building a DeviceInfo repeats every device lookup, so each new batch pays for a full
        // device read.
        DeviceInfo deviceInfo = new DeviceInfo();
        sessionId = IdUtils.generateSessionId();
        appKey = DeviceUtils.getAppKey(MWConfiguration.getContext());
        sdkVersion = "3.8.160630";
        this.deviceInfo = deviceInfo;
        sessionToken = PreferenceHelper.getInstance().getSession();
        events = new ArrayList<BaseEvent>();
        sessionStartTime = PreferenceHelper.getInstance().getSessionStartTime();
        // The user hash is copied only when the stored value is non-empty; otherwise it stays
        // null.
        if (StringUtils.isNotEmpty(PreferenceHelper.getInstance().getUserMd5())) {
            userMd5 = PreferenceHelper.getInstance().getUserMd5();
        }
        // With location disabled, latitude and longitude stay null.
        if (LocationConfig.getInstance().isEnabled()) {
            latitude = PreferenceHelper.getInstance().getString("latitude");
            longitude = PreferenceHelper.getInstance().getString("longitude");
        }
    }

    /**
     * 添加一个统计事件
     */
    public void addEvent(BaseEvent event) {

        // The constructor already assigns an id, so this only matters if sessionId was later
        // cleared or set empty.
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = IdUtils.generateSessionId();
        }
        events.add(event);
    }

    /**
     * 清除已存储的所有统计数据
     */
    public void clearEvent() {
        events.clear();
    }


}
