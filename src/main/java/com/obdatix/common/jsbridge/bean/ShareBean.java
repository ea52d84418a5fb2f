package com.obdatix.common.jsbridge.bean;

import java.io.Serializable;

/**
 * Bridge parameters of what the page shares: title, description, picture and link, whether the share button shows, and whether the share panel offers copying the link.
 */
public class ShareBean implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    private boolean showBtn;
    private boolean showCopyUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    public boolean isShowCopyUrl() {
        return showCopyUrl;
    }

    public void setShowCopyUrl(boolean showCopyUrl) {
        this.showCopyUrl = showCopyUrl;
    }
}
