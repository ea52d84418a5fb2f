package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One entry of a company's image strip. For an image, url is the picture; for the video entry,
 * url is the video, type its title and status its cover image.
 */
@Keep
public class ImageEntity implements Serializable {
    private String url;
    private String type;
    private String status;
    private boolean video;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
