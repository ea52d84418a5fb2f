package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the internship list. refreshTime comes from the server and is sent back with the
 * next request.
 */
@Keep
public class PracticeMode implements Serializable {
    public String refreshTime;
    private List<PracticesMode> practiceVOs;
    private int totalCount;

    public List<PracticesMode> getPracticeVOs() {
        return practiceVOs;
    }

    public void setPracticeVOs(List<PracticesMode> practiceVOs) {
        this.practiceVOs = practiceVOs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
