/*
 * Holds the local-tab payload, shaped like AtHomeEntity except that the home content is a list of
 * HomeTitleItemBean rather than a single item. Setters store references as given and getters
 * return them unchanged, so a null or empty list reaches callers untouched.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class InLocalEntity extends BaseEntity implements Serializable {
    private JumpEntity bottomLocation;
    private List<JumpEntity> topLocations;
    /**
     * Stays null until setHomePartJobs is called; nothing here replaces null with an empty list.
     */
    private List<HomeTitleItemBean> homePartJobs;

    public void setBottomLocation(JumpEntity bottomLocation) {
        this.bottomLocation = bottomLocation;
    }

    public JumpEntity getBottomLocation() {
        return bottomLocation;
    }

    public void setTopLocations(List<JumpEntity> topLocations) {
        this.topLocations = topLocations;
    }

    public List<JumpEntity> getTopLocations() {
        return topLocations;
    }

    public void setHomePartJobs(List<HomeTitleItemBean> homePartJobs) {
        this.homePartJobs = homePartJobs;
    }

    public List<HomeTitleItemBean> getHomePartJobs() {
        return homePartJobs;
    }
}
