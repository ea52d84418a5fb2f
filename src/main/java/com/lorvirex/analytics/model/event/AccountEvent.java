/*
 * Account event carrying id, name and account type under type code "ac".
 */
package com.lorvirex.analytics.model.event;

public class AccountEvent extends BaseEvent {

    public String accountId;
    public String accountName;
    public String accountType;

    @Override
    protected void setEventType() {
        type = "ac";
    }
}
