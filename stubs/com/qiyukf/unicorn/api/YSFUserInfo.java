// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.YSFUserInfo: the app user shown to
// customer-service staff (id, auth token, JSON array of profile entries).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
