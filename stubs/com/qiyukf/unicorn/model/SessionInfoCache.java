// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.SessionInfoCache: the latest session
// settings (JSON) the service sent; update ignores an empty one.
package com.qiyukf.unicorn.model;

import android.text.TextUtils;

public class SessionInfoCache {
    private String sessionConfig;

    public void update(String config) {
        if (!TextUtils.isEmpty(config)) {
            sessionConfig = config;
        }
    }
}
