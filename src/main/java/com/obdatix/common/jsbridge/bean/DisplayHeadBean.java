package com.obdatix.common.jsbridge.bean;

import java.io.Serializable;

/**
 * Bridge parameters that show or hide a part of the page's native title bar (JS to native).
 */
public class DisplayHeadBean implements Serializable {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
