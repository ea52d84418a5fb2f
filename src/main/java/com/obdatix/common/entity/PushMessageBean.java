package com.obdatix.common.entity;

import android.support.annotation.Keep;

import com.obdatix.lib.qtsrouterapi.route.entity.BaseJumpEntity;

/**
 * A push message as the push channel delivers it (JSON). It carries the jump fields of
 * BaseJumpEntity (jumpKey, param...) and is passed on in intents as "PushMessageBean".
 * type tells what the message is about, dataId the object it is about; pushOrderNumber goes back
 * with the click report.
 */
@Keep
public class PushMessageBean extends BaseJumpEntity {
    private String type;
    private long dataId;
    private String title;
    private String content;
    private String targetUrl;
    private boolean shareWeb;
    private String pushOrderNumber;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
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

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public boolean isShareWeb() {
        return shareWeb;
    }

    public void setShareWeb(boolean shareWeb) {
        this.shareWeb = shareWeb;
    }

    public String getPushOrderNumber() {
        return pushOrderNumber;
    }

    public void setPushOrderNumber(String pushOrderNumber) {
        this.pushOrderNumber = pushOrderNumber;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
