package com.renmevex.bnzpnew.greenbeanshop.entity;

/**
 * One tab of the limited-time sale: its start time and status texts, and the sale type
 * ("1" yesterday, "2" today, "3" tomorrow) that its page loads.
 */
public class TimeTabEntity {
    private String time;
    private String status;
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
