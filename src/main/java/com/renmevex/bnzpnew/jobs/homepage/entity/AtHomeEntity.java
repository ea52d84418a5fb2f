/*
 * Holds one home-tab payload: a single bottom jump target, a list of top jump targets and one
 * HomeTitleItemBean, each behind a plain getter and setter with no checks. It extends BaseEntity
 * and is Serializable, so any non-null field value must also be serializable for Java
 * serialization to succeed.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class AtHomeEntity extends BaseEntity implements Serializable{
    private JumpEntity bottomLocation ;
    private List<JumpEntity> topLocations;
    private HomeTitleItemBean home;

    public JumpEntity getBottomLocation() {
        return bottomLocation;
    }

    public void setBottomLocation(JumpEntity bottomLocation) {
        this.bottomLocation = bottomLocation;
    }

    public List<JumpEntity> getTopLocations() {
        return topLocations;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getTopLocations.
     */
    public void setTopLocations(List<JumpEntity> topLocations) {
        this.topLocations = topLocations;
    }

    public HomeTitleItemBean getHome() {
        return home;
    }

    public void setHome(HomeTitleItemBean home) {
        this.home = home;
    }
}
