package com.renmevex.bnzpnew.jobs.homepage.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 兼职标签: the name shown as the tag page's title and the image shown at the head of its list.
 */
@Keep
public class JianzhiTagEntity implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
