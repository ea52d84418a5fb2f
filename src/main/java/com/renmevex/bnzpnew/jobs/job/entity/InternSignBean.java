package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;
import java.io.Serializable;

/**
 * One internship application in the sign list.
 */
@Keep
public class InternSignBean implements Serializable {
    private String practiceName;
    private String positionName;
    private String logo;
    private String companyName;
    private String townName;
    private ChineseMode status;
    private long practiceApplyId;

    public long getPracticeApplyId() {
        return practiceApplyId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public ChineseMode getStatus() {
        return status;
    }

    public void setStatus(ChineseMode status) {
        this.status = status;
    }
}
