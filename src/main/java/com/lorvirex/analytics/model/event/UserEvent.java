/*
 * User event whose identity fields are filled from stored preferences when the event is created,
 * plus an optional property map.
 */
package com.lorvirex.analytics.model.event;

import com.lorvirex.common.util.PreferenceHelper;
import com.lorvirex.common.util.StringUtils;

import java.util.Map;

public class UserEvent extends BaseEvent {

    public Map<String, String> properties;
    public String email;
    public String userId;
    public String phone;

    @Override
    protected void setEventType() {
        type = "u";
        // Runs from the base constructor; phone and email are copied only when the stored values
        // are non-empty, while userId is always copied.
        if (StringUtils.isNotEmpty(PreferenceHelper.getInstance().getUserPhone())) {
            phone = PreferenceHelper.getInstance().getUserPhone();
        }
        if (StringUtils.isNotEmpty(PreferenceHelper.getInstance().getUserEmail())) {
            email = PreferenceHelper.getInstance().getUserEmail();
        }
        userId = PreferenceHelper.getInstance().getUserId();
    }

}
