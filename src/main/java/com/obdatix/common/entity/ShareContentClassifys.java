/*
 * Holds one string per sharing target (weixinTalk, weixinFriend, qQShare, qQTalk, sinaWb) plus a
 * title and a chatTitle. All fields are null until set, and there is no logic beyond accessors.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShareContentClassifys implements Serializable {
    private String title;
    private String chatTitle;
    private String weixinTalk;
    private String qQShare;
    private String weixinFriend;
    private String sinaWb;
    private String qQTalk;

    public String getWeixinTalk() {
        return weixinTalk;
    }

    public void setWeixinTalk(String weixinTalk) {
        this.weixinTalk = weixinTalk;
    }

    /**
     * Accessor names keep the field's lowercase-first spelling, getqQShare rather than getQQShare;
     * renaming them could change the property name a bean mapper derives, and so the JSON key it
     * matches.
     */
    public String getqQShare() {
        return qQShare;
    }

    public void setqQShare(String qQShare) {
        this.qQShare = qQShare;
    }

    public String getWeixinFriend() {
        return weixinFriend;
    }

    public void setWeixinFriend(String weixinFriend) {
        this.weixinFriend = weixinFriend;
    }

    public String getSinaWb() {
        return sinaWb;
    }

    public void setSinaWb(String sinaWb) {
        this.sinaWb = sinaWb;
    }

    public String getqQTalk() {
        return qQTalk;
    }

    public void setqQTalk(String qQTalk) {
        this.qQTalk = qQTalk;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
