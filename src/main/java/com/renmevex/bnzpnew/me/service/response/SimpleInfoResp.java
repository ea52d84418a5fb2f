/*
 * Holds three string values returned by a resume-related request, exposed through plain getters
 * and setters with no checks or conversion.
 */
package com.renmevex.bnzpnew.me.service.response;

import android.support.annotation.Keep;

@Keep
public class SimpleInfoResp {
    private String jobRemuse;
    private String practiceRemuse;
    private String resumePerfection;

    public String getJobRemuse() {
        return jobRemuse;
    }

    public void setJobRemuse(String jobRemuse) {
        this.jobRemuse = jobRemuse;
    }

    public String getPracticeRemuse() {
        return practiceRemuse;
    }

    public void setPracticeRemuse(String practiceRemuse) {
        this.practiceRemuse = practiceRemuse;
    }

    public String getResumePerfection() {
        return resumePerfection;
    }

    public void setResumePerfection(String resumePerfection) {
        this.resumePerfection = resumePerfection;
    }
}
