/*
 * Serializable data holder for one titled block: a title, a main and a sub list of JumpEntity
 * items, a single jump target and an int location, exposed through plain getters and setters.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class HomeTitleItemBean implements Serializable {
    private String title;

    private List<JumpEntity> resources;
    private List<JumpEntity> subResources;
    private JumpEntity jumpResource;
    /**
     * Defaults to 0 when never set; nothing here limits its range.
     */
    private int location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both list getters return the stored references, which may be null.
     */
    public List<JumpEntity> getResources() {
        return resources;
    }

    public void setResources(List<JumpEntity> resources) {
        this.resources = resources;
    }

    public List<JumpEntity> getSubResources() {
        return subResources;
    }

    public void setSubResources(List<JumpEntity> subResources) {
        this.subResources = subResources;
    }

    public JumpEntity getJumpResource() {
        return jumpResource;
    }

    public void setJumpResource(JumpEntity jumpResource) {
        this.jumpResource = jumpResource;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
