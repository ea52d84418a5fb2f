// Stand-in for the Getui push SDK (com.igexin.sdk, not served): a notification message; it carries the
// title and content a test hands in.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String title;
    private String content;

    public GTNotificationMessage() {
    }

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
