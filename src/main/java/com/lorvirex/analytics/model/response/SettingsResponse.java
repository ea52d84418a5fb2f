/*
 * Response wrapper for SettingsData; getData returns a new default SettingsData rather than null
 * when nothing was set.
 */
package com.lorvirex.analytics.model.response;

import com.lorvirex.common.net.BaseResponse;

public class SettingsResponse extends BaseResponse {

    private SettingsData settings;

    public SettingsData getData() {
        return settings != null ? settings : new SettingsData();
    }

    public void setData(SettingsData settingsData) {
        this.settings = settingsData;
    }
}
