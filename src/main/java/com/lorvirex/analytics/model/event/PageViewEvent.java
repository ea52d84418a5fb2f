/*
 * Page view event with the current and referring page names, type code "pv".
 */
package com.lorvirex.analytics.model.event;

public class PageViewEvent extends BaseEvent {

    public String referrerPage;
    public String pageName;


    @Override
    protected void setEventType() {
        type = "pv";
    }
}
