/*
 * Serializable tab-bar item holding two image strings, an id string and an integer priority. The
 * string fields start as "" and the priority as 0, so the getters return non-null values unless a
 * setter stored null.
 */
package com.obdatix.entity;

import java.io.Serializable;

/**
 * The class holds only plain data with setters and getters; it performs no validation.
 */
public class HomeTabBat implements Serializable {
    private String clickImg = "";
    private String notClickImg = "";
    private String homeTabBatId = "";
    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority = 0;

    public String getClickImg() {
        return clickImg;
    }

    public void setClickImg(String clickImg) {
        this.clickImg = clickImg;
    }

    public String getNotClickImg() {
        return notClickImg;
    }

    public void setNotClickImg(String notClickImg) {
        this.notClickImg = notClickImg;
    }

    public String getHomeTabBatId() {
        return homeTabBatId;
    }

    public void setHomeTabBatId(String homeTabBatId) {
        this.homeTabBatId = homeTabBatId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
