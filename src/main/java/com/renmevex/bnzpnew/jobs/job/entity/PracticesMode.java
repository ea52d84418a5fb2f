/*
 * Holds one internship listing as a plain bean: ids, company and location data, requirements, and
 * the viewer's apply state. Most fields are read and written through getter/setter pairs;
 * brandName, weekWorkDays and townSort are public fields instead. No method derives or checks a
 * value: each setter stores its argument as given, and each getter returns the stored value or
 * reference. @Keep stops code shrinking from stripping or renaming the class and its members.
 * Serializable lets an instance go through Java serialization, which succeeds only if every
 * non-null object it references, such as ChineseMode, JobTitle or the list elements, is
 * serializable too.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;
import java.util.List;

/**
 * 实习认证信息类
 */
@Keep
public class PracticesMode implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field changes it and makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private long practiceId;
    private long positionId; /*职位ID*/
    private String title;
    private String companyName;
    private ChineseMode industry;
    /**
     * This count is held as a String, like viewCount, so any arithmetic or comparison on it needs
     * parsing first. A non-numeric value only shows up when that parsing fails.
     */
    private String entryCount; /*已报名人数*/
    private String viewCount; /*查看次数*/
    private String logo;
    private String createTime;
    /**
     * Longitude and latitude are primitives that default to 0.0 when never set. An unset position
     * therefore reads as 0.0, 0.0 and cannot be told apart from that real point.
     */
    private double longitude;
    private double latitude;
    /**
     * Starts as an empty string, so a fresh instance returns "" from getTownName rather than null.
     * setTownName(null) still replaces it, after which the getter returns null; addressDetail
     * behaves the same way.
     */
    private String townName = ""; /*地点区域名称*/
    /**
     * Public with no accessor pair, like weekWorkDays and townSort, so callers read and write it
     * directly.
     */
    public String brandName;
    private long townId; /*所在区的唯一标识*/
    private String addressDetail = ""; /*详细地址*/
    private String practiceCycle; /*实习周期*/
    private String practiceStatus; /*实习状态*/
    private String practiceVerifyStatus; /*实习认证状态*/
    private long practiceApplyId; /*实习申请ID*/
    /**
     * brightSpot and brightSpots are stored separately. Setting one never updates the other, so a
     * caller must read whichever one was filled.
     */
    private String brightSpot;/*亮点*/
    private List<BrightSpotMode> brightSpots;  /*亮点*/
    private String salary;
    public String weekWorkDays; /*每周工作几天*/
    public int townSort;/*位置排序*/
    private boolean hasApply;
    private boolean hasRemuse;// 是否在简历黑名单
    @Deprecated
    private JobTitle position;
    private String preferenceMajor;
    private ChineseMode educationRequire; /*学历*/
    /**
     * Stored as a plain int. setPracticeResumePerfect accepts any value, so values other than the
     * two listed are kept as given.
     */
    private int practiceResumePerfect; //简历最低标准：0.不完整；1.完整
    private String sexRequire;
    private String postRequire;
    private String workContent;
    private String remindAddResume;//引导完善的按钮文案，为空时不引导
    /**
     * Kept separate from the preferenceMajor string; this class never syncs the two.
     */
    private List<MajorsMode> preferenceMajors;  /*优先专业*/
    private ChineseMode workDays;  /*工作属性*/

    public int getPracticeResumePerfect() {
        return practiceResumePerfect;
    }

    public void setPracticeResumePerfect(int practiceResumePerfect) {
        this.practiceResumePerfect = practiceResumePerfect;
    }

    public long getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(long practiceId) {
        this.practiceId = practiceId;
    }

    public ChineseMode getIndustry() {
        return industry;
    }

    public void setIndustry(ChineseMode industry) {
        this.industry = industry;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(String entryCount) {
        this.entryCount = entryCount;
    }

    public ChineseMode getWorkDays() {
        return workDays;
    }

    public void setWorkDays(ChineseMode workDays) {
        this.workDays = workDays;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public long getTownId() {
        return townId;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getPracticeCycle() {
        return practiceCycle;
    }

    public void setPracticeCycle(String practiceCycle) {
        this.practiceCycle = practiceCycle;
    }

    public String getBrightSpot() {
        return brightSpot;
    }

    public void setBrightSpot(String brightSpot) {
        this.brightSpot = brightSpot;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to the returned list
     * show up in this object. The same holds for getPreferenceMajors and the list setters.
     */
    public List<BrightSpotMode> getBrightSpots() {
        return brightSpots;
    }

    public void setBrightSpots(List<BrightSpotMode> brightSpots) {
        this.brightSpots = brightSpots;
    }

    public String getPreferenceMajor() {
        return preferenceMajor;
    }

    public void setPreferenceMajor(String preferenceMajor) {
        this.preferenceMajor = preferenceMajor;
    }

    public List<MajorsMode> getPreferenceMajors() {
        return preferenceMajors;
    }

    public void setPreferenceMajors(List<MajorsMode> preferenceMajors) {
        this.preferenceMajors = preferenceMajors;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public ChineseMode getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(ChineseMode educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getSexRequire() {
        return sexRequire;
    }

    public void setSexRequire(String sexRequire) {
        this.sexRequire = sexRequire;
    }

    public String getPostRequire() {
        return postRequire;
    }

    public void setPostRequire(String postRequire) {
        this.postRequire = postRequire;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getPracticeStatus() {
        return practiceStatus;
    }

    public void setPracticeStatus(String practiceStatus) {
        this.practiceStatus = practiceStatus;
    }

    public String getPracticeVerifyStatus() {
        return practiceVerifyStatus;
    }

    public void setPracticeVerifyStatus(String practiceVerifyStatus) {
        this.practiceVerifyStatus = practiceVerifyStatus;
    }

    /**
     * hasApply is a primitive boolean, so it reads false until setHasApply(true) is called.
     */
    public boolean isHasApply() {
        return hasApply;
    }

    public void setHasApply(boolean hasApply) {
        this.hasApply = hasApply;
    }

    public long getPracticeApplyId() {
        return practiceApplyId;
    }

    public void setPracticeApplyId(long practiceApplyId) {
        this.practiceApplyId = practiceApplyId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public JobTitle getPosition() {
        return position;
    }

    public void setPosition(JobTitle position) {
        this.position = position;
    }

    public boolean isHasRemuse() {
        return hasRemuse;
    }

    public void setHasRemuse(boolean hasRemuse) {
        this.hasRemuse = hasRemuse;
    }

    public String getRemindAddResume() {
        return remindAddResume;
    }

    public void setRemindAddResume(String remindAddResume) {
        this.remindAddResume = remindAddResume;
    }
}
