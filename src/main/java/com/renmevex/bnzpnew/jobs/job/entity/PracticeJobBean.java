/*
 * Holds a short practice-job summary, as nested inside PracticeApplyDetail: industry, work days
 * and education as ChineseMode values, a company name, title, id, logo, town, salary, work
 * content, and a list of highlights. All methods are plain getters and setters with no checks, and
 * every field starts as null or 0. Because it is Serializable, ChineseMode and BrightSpotMode must
 * also be serializable for an instance to be written out.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;
import java.util.List;

@Keep
public class PracticeJobBean implements Serializable {

    private ChineseMode industry;
    private ChineseMode workDays; //工作天数
    private ChineseMode educationRequire; //学历
    private String companyName;
    private String title;
    /**
     * A long that is 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private long practiceId;
    private String logo;
    private String townName; //城镇名
    /**
     * A single salary string; unlike PracticeDetailMode there are no min and max fields, and
     * nothing here converts between the two forms.
     */
    private String salary;
    private String workContent; //工作内容

    /**
     * Null until set rather than empty, so loops over it must check for null first.
     */
    private List<BrightSpotMode> brightSpots;

    public ChineseMode getIndustry() {
        return industry;
    }

    public void setIndustry(ChineseMode industry) {
        this.industry = industry;
    }

    public ChineseMode getWorkDays() {
        return workDays;
    }

    public void setWorkDays(ChineseMode workDays) {
        this.workDays = workDays;
    }

    public ChineseMode getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(ChineseMode educationRequire) {
        this.educationRequire = educationRequire;
    }

    public List<BrightSpotMode> getBrightSpots() {
        return brightSpots;
    }

    public void setBrightSpots(List<BrightSpotMode> brightSpots) {
        this.brightSpots = brightSpots;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(long practiceId) {
        this.practiceId = practiceId;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }
}
