/*
 * Holds the full detail of one practice posting: share data, ids, title and salary text, location,
 * requirements as ChineseMode values, company, photos, highlights, preferred majors, and flags for
 * applied and favourited. Every method reads or writes a single field, so any combining or
 * interpreting is done by callers. Defaults differ from field to field: some strings start empty
 * and others null, numbers start at 0 and flags at false, so callers must handle each kind of
 * absent value. Being Serializable, an instance serializes only if every referenced type
 * (CompanyMode, JobTitle, BrightSpotMode, MajorsMode, ShareContentClassifys, PhotoBean,
 * ChineseMode) is serializable as well.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.entity.ShareContentClassifys;

import java.io.Serializable;
import java.util.List;

@Keep
public class PracticeDetailMode implements Serializable {

    /**
     * shareUrl, shareContent and shareLogo are separate nullable strings; shareContentClassifys
     * below is a separate object and is not built from them.
     */
    private String shareUrl;
    /**
     * Held as an int that is 0 when unset.
     */
    private int practiceApplyId;
    /**
     * The favourite id is a string and null by default; hasFavorite is a separate flag, and
     * nothing here keeps the two consistent.
     */
    private String practiceFavoriteId;
    private String title;
    /**
     * salary starts as null while salaryMin and salaryMax start as "", so a new instance has no
     * salary text at all; the class never builds salary from the range.
     */
    private String salary;
    private String salaryMax = "";
    private String salaryMin = "";
    private String logo;
    private String shareContent;
    private String shareLogo;
    /**
     * Null until set.
     */
    private JobTitle position;

    private ChineseMode workDays;
    private ChineseMode practiceStatus;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean hasApply;
    private boolean hasFavorite;
    /**
     * Like the other lists here, null until set rather than empty.
     */
    private List<PhotoBean> practicePhotos;
    private ChineseMode educationRequire;
    private ChineseMode practiceCycle;
    private ChineseMode sexRequire;

    /**
     * The company object and the highlight list are null until set, so callers must check both
     * before use.
     */
    private CompanyMode company;
    private List<BrightSpotMode> brightSpots;

    private ShareContentClassifys shareContentClassifys;
    private List<MajorsMode> preferenceMajors;

    /**
     * Coordinates default to 0.0, so an unset location looks the same as a real point at latitude
     * 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * These four strings start as "" and become null only if a setter passes null.
     */
    private String townName = "";
    private String addressDetail = "";
    private String workContent = "";
    private String postRequire = "";
    /**
     * Text that is null by default; it is not computed from latitude and longitude here.
     */
    private String distance;

    public int getPracticeApplyId() {
        return practiceApplyId;
    }

    public void setPracticeApplyId(int practiceApplyId) {
        this.practiceApplyId = practiceApplyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ChineseMode getWorkDays() {
        return workDays;
    }

    public void setWorkDays(ChineseMode workDays) {
        this.workDays = workDays;
    }

    public ChineseMode getPracticeStatus() {
        return practiceStatus;
    }

    public void setPracticeStatus(ChineseMode practiceStatus) {
        this.practiceStatus = practiceStatus;
    }

    public JobTitle getPosition() {
        return position;
    }

    public void setPosition(JobTitle position) {
        this.position = position;
    }

    public String getSalaryMax() {
        return salaryMax;
    }

    public void setSalaryMax(String salaryMax) {
        this.salaryMax = salaryMax;
    }

    public String getSalaryMin() {
        return salaryMin;
    }

    public void setSalaryMin(String salaryMin) {
        this.salaryMin = salaryMin;
    }

    public CompanyMode getCompany() {
        return company;
    }

    public void setCompany(CompanyMode company) {
        this.company = company;
    }

    public ChineseMode getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(ChineseMode educationRequire) {
        this.educationRequire = educationRequire;
    }

    public ChineseMode getSexRequire() {
        return sexRequire;
    }

    public void setSexRequire(ChineseMode sexRequire) {
        this.sexRequire = sexRequire;
    }

    public ChineseMode getPracticeCycle() {
        return practiceCycle;
    }

    public void setPracticeCycle(ChineseMode practiceCycle) {
        this.practiceCycle = practiceCycle;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public List<BrightSpotMode> getBrightSpots() {
        return brightSpots;
    }

    public void setBrightSpots(List<BrightSpotMode> brightSpots) {
        this.brightSpots = brightSpots;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getPostRequire() {
        return postRequire;
    }

    public void setPostRequire(String postRequire) {
        this.postRequire = postRequire;
    }

    public List<MajorsMode> getPreferenceMajors() {
        return preferenceMajors;
    }

    public void setPreferenceMajors(List<MajorsMode> preferenceMajors) {
        this.preferenceMajors = preferenceMajors;
    }

    /**
     * Boolean getters use the isHasX form, so the bean property names are hasApply and
     * hasFavorite.
     */
    public boolean isHasApply() {
        return hasApply;
    }

    public void setHasApply(boolean hasApply) {
        this.hasApply = hasApply;
    }

    public boolean isHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(boolean hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    public String getPracticeFavoriteId() {
        return practiceFavoriteId;
    }

    public void setPracticeFavoriteId(String practiceFavoriteId) {
        this.practiceFavoriteId = practiceFavoriteId;
    }

    public List<PhotoBean> getPracticePhotos() {
        return practicePhotos;
    }

    public void setPracticePhotos(List<PhotoBean> practicePhotos) {
        this.practicePhotos = practicePhotos;
    }

    public ShareContentClassifys getShareContentClassifys() {
        return shareContentClassifys;
    }

    public void setShareContentClassifys(ShareContentClassifys shareContentClassifys) {
        this.shareContentClassifys = shareContentClassifys;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
