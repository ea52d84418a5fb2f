package com.obdatix.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A newer app version offered by the server: where to download it, what changed (one point per
 * line), and whether the update is required.
 */
@Keep
public class VersionVo implements Serializable {
    private String version;
    private String sourceUrl;
    private String updateContent;
    private boolean mustUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
}
