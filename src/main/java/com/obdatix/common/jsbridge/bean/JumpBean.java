package com.obdatix.common.jsbridge.bean;

import java.io.Serializable;

/**
 * Bridge parameters of the title bar's right-hand link: its text, the page it opens, and whether it shows.
 */
public class JumpBean implements Serializable {
    private String text;
    private String url;
    private boolean showBtn;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }
}
