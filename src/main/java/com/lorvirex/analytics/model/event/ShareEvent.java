/*
 * Share event with channel, content and target; shareCount starts at 2, and the type code is "sh".
 */
package com.lorvirex.analytics.model.event;

public class ShareEvent extends BaseEvent {

    public String shareChannel;
    public String shareContent;
    public String shareTarget;
    public int shareCount = 2;

    @Override
    protected void setEventType() {
        type = "sh";
    }
}
