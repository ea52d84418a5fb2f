/*
 * Response wrapper for a timestamp; when none was set, getData yields a new TimestampData whose
 * timestamp is 0.
 */
package com.lorvirex.analytics.model.response;

import com.lorvirex.common.net.BaseResponse;

/**
 * 时间戳返回数据
 */
public class TimestampResponse extends BaseResponse {

    private TimestampData timestampData;

    public TimestampData getData() {
        return timestampData != null ? timestampData : new TimestampData();
    }

    public void setData(TimestampData data) {
        this.timestampData = data;
    }
}
