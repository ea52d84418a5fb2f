/*
 * Serializable holder for a first screen: a list of operating entries, four HomeTitleItemBean
 * blocks and a job-flash JumpEntity with its own show flag. All fields are reached through plain
 * getters and setters with no checks.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class InterstingFirstEntity implements Serializable {

    private List<JumpEntity> operatings;

    private HomeTitleItemBean experices;

    private HomeTitleItemBean travels;

    private HomeTitleItemBean novels;

    private HomeTitleItemBean partJobs;
    /**
     * jobFlash and showJobFlash are set independently, so the flag can be true while jobFlash is
     * still null.
     */
    private JumpEntity jobFlash;
    /**
     * Defaults to false when never set.
     */
    private boolean showJobFlash;
    public JumpEntity getJobFlash() {
        return jobFlash;
    }

    public void setJobFlash(JumpEntity jobFlash) {
        this.jobFlash = jobFlash;
    }

    public boolean isShowJobFlash() {
        return showJobFlash;
    }

    public void setShowJobFlash(boolean showJobFlash) {
        this.showJobFlash = showJobFlash;
    }

    /**
     * Returned as stored, with no copy; null if never set.
     */
    public List<JumpEntity> getOperatings() {
        return operatings;
    }

    public void setOperatings(List<JumpEntity> operatings) {
        this.operatings = operatings;
    }

    /**
     * Each of the four block getters returns null when its block was never set.
     */
    public HomeTitleItemBean getExperices() {
        return experices;
    }

    public void setExperices(HomeTitleItemBean experices) {
        this.experices = experices;
    }

    public HomeTitleItemBean getTravels() {
        return travels;
    }

    public void setTravels(HomeTitleItemBean travels) {
        this.travels = travels;
    }

    public HomeTitleItemBean getNovels() {
        return novels;
    }

    public void setNovels(HomeTitleItemBean novels) {
        this.novels = novels;
    }

    public HomeTitleItemBean getPartJobs() {
        return partJobs;
    }

    public void setPartJobs(HomeTitleItemBean partJobs) {
        this.partJobs = partJobs;
    }
}
