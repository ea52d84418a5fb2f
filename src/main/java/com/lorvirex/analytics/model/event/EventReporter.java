/*
 * Buffers events for upload in a single process-wide ReportData batch. recordEvent appends to the
 * batch and starts an EventUploader upload once the batch reaches the configured maximum.
 * getJsonString serialises the batch and clearEvents empties its event list. The session and
 * user-hash setters write onto that same batch.
 */
package com.lorvirex.analytics.model.event;

import com.lorvirex.EventUploader;
import com.lorvirex.common.util.IdUtils;
import com.lorvirex.common.util.JsonUtils;
import com.lorvirex.common.util.PreferenceHelper;
import com.lorvirex.common.util.StringUtils;

public class EventReporter {

    private static volatile EventReporter instance;

    private ReportData data = new ReportData();

    private EventReporter() {

    }

    /**
     * Double-checked locking: the volatile field lets threads skip the lock after the first
     * creation while still seeing a fully built instance.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 统计事件数据，缓存的事件数达到上限时触发上报
     */
    void recordEvent(BaseEvent event) {
        data = getOrCreateData();
        data.addEvent(event);
        if (StringUtils.isEmpty(data.sessionId)) {
            data.sessionId = IdUtils.generateSessionId();
        }
        // The limit is re-read on each call; with a limit of 10, the tenth buffered event triggers
        // an upload.
        if (data.events.size() >= PreferenceHelper.getInstance().getMaxEventCount()) {
            EventUploader.getInstance().upload();
        }
    }

    public void addSession(String sessionId) {
        data = getOrCreateData();
        data.sessionToken = sessionId;
    }

    public void addUserMd5(String md5code) {
        data = getOrCreateData();
        data.userMd5 = md5code;
    }

    public void clearEvents() {
        if (data != null) {
            data.clearEvent();
        }
    }

    private ReportData getOrCreateData() {
        return data != null ? data : new ReportData();
    }

    public String getJsonString() {
        // Returns an empty string instead of JSON while no events are buffered.
        if (getOrCreateData().events.size() > 0) {
            return JsonUtils.toJson(getOrCreateData());
        }
        return "";
    }

}
