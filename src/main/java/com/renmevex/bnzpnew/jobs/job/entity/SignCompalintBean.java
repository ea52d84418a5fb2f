/*
 * Serializable wrapper for a single complaint id that reads 0 until set; @Keep keeps it and its
 * accessor names through code shrinking.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SignCompalintBean implements Serializable{

    private int partJobComplaintId;

    public int getPartJobComplaintId() {
        return partJobComplaintId;
    }

    public void setPartJobComplaintId(int partJobComplaintId) {
        this.partJobComplaintId = partJobComplaintId;
    }
}
