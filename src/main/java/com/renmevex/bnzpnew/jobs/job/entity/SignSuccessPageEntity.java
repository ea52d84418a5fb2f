/*
 * Holds what a sign-up success page carries: a list of WorkEntity items, a list of JumpEntity
 * entries and a batch flag. Unlike the sibling beans it does not implement Serializable, and both
 * lists are null until set.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

@Keep
public class SignSuccessPageEntity {
    private List<WorkEntity> partJobs;
    private List<JumpEntity> resourceLocations;
    /**
     * The explicit initializer equals the Java default of false.
     */
    private boolean batchApply = false;

    public List<WorkEntity> getPartJobs() {
        return partJobs;
    }

    public void setPartJobs(List<WorkEntity> partJobs) {
        this.partJobs = partJobs;
    }

    public List<JumpEntity> getResourceLocations() {
        return resourceLocations;
    }

    public void setResourceLocations(List<JumpEntity> resourceLocations) {
        this.resourceLocations = resourceLocations;
    }

    public boolean isBatchApply() {
        return batchApply;
    }

    public void setBatchApply(boolean batchApply) {
        this.batchApply = batchApply;
    }
}
