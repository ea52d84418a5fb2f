/*
 * Holds one nullable Boolean flag parsed from bridge request JSON; it stays null when the field is
 * absent.
 */
package com.obdatix.common.jsbridge.bean;

import java.io.Serializable;

/**
 * JS和native交互的Bean
 */
public class ShareShowUrlBean implements Serializable {

    private Boolean showCopyUrl;

    public Boolean getShowCopyUrl() {
        return showCopyUrl;
    }

    public void setShowCopyUrl(Boolean showCopyUrl) {
        this.showCopyUrl = showCopyUrl;
    }
}
