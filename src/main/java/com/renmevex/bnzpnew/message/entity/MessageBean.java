package com.renmevex.bnzpnew.message.entity;

import android.support.annotation.Keep;

import com.obdatix.lib.qtsrouterapi.route.entity.BaseJumpEntity;

/**
 * One notification of the message list (JSON from message/userApp/pushMsg). It carries the jump
 * fields of BaseJumpEntity (jumpKey, param...). openType 1 opens targetUrl as a web page, 2 jumps
 * inside the app; msgType 2 shows a title and logo. messageId pages the list.
 */
@Keep
public class MessageBean extends BaseJumpEntity {
    private String messageId;
    private String title;
    private String content;
    private String logo;
    private String createTime;
    private int msgType;
    private int openType;
    private String targetUrl;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
