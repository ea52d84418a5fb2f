/*
 * Serializable holder for a first recommend screen: a new-person flag, lists of focus and channel
 * JumpEntity items, and two HomeTitleItemBean blocks, all with plain getters and setters.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class RecommendedFirstEntity implements Serializable {
    /**
     * Defaults to false when never set.
     */
    private boolean newPerson;
    private List<JumpEntity> focuses;
    private List<JumpEntity> channels;
    /**
     * Here location is a whole HomeTitleItemBean block, unlike the int location inside
     * HomeTitleItemBean itself.
     */
    private HomeTitleItemBean location;
    private HomeTitleItemBean starCompany;

    public boolean isNewPerson() {
        return newPerson;
    }

    public void setNewPerson(boolean newPerson) {
        this.newPerson = newPerson;
    }

    /**
     * Lists are returned as stored and may be null.
     */
    public List<JumpEntity> getFocuses() {
        return focuses;
    }

    public void setFocuses(List<JumpEntity> focuses) {
        this.focuses = focuses;
    }

    public List<JumpEntity> getChannels() {
        return channels;
    }

    public void setChannels(List<JumpEntity> channels) {
        this.channels = channels;
    }

    public HomeTitleItemBean getLocation() {
        return location;
    }

    public void setLocation(HomeTitleItemBean location) {
        this.location = location;
    }

    public HomeTitleItemBean getStarCompany() {
        return starCompany;
    }

    public void setStarCompany(HomeTitleItemBean starCompany) {
        this.starCompany = starCompany;
    }
}
