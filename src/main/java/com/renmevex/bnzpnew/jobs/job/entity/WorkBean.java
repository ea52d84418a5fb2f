/*
 * Serializable description of one part-time job, referenced by SignDetailBean, SignHistoryBean and
 * WorkCollectBean. Most members are plain field accessors, but a few getters derive their result.
 * The logo, title and stand-time getters fall back to an alternate field when the primary one is
 * empty, getSalaryUnit turns a nullable Double into text, isPersonal tests companyType, and
 * getBondMoney returns fixed text. Most strings start as "" and numbers as 0, so unset values read
 * as empty rather than null. The ChineseMode, list, Double and several string fields start as
 * null.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.obdatix.common.entity.ChineseMode;
import com.obdatix.lib.validate.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class WorkBean implements Serializable {
    /**
     * Fixed stream id, so serialized copies stay readable across field changes that Java
     * serialization treats as compatible.
     */
    private static final long serialVersionUID = 1;
    private String addressDetail = ""; //详细地址
    private String addressBuilding = ""; //兼职所在建筑
    private int areaId = 0; //区域id
    private String bonus = ""; //补贴
    private ChineseMode clearingForm; //结算形式
    private int entryCount = 0; //可报名人数
    private String entryDeadline = ""; //报名截止
    private int jobCount = 0; //开工人数
    private String jobTime = ""; //工作时间
    private long partJobId = 0; //兼职ID
    private String partJobLogo = ""; //兼职列表图标
    /**
     * Alternate to partJobLogo: getPartJobLogo returns this only when partJobLogo is null or
     * empty, while getLogo returns it directly.
     */
    private String logo = ""; //兼职列表图标
    private String partJobTitle = ""; //兼职列表标题
    /**
     * Alternate to partJobTitle, used in the same way by getPartJobTitle.
     */
    private String title = ""; //兼职列表标题
    private String subhead;
    private ChineseMode salaryTimeUnit; //	薪资单位
    /**
     * Boxed so it can be null. getSalaryUnit returns text rather than this Double, so its getter
     * and setter types differ.
     */
    private Double salaryUnit; //薪资金额
    private String salary = ""; //薪资
    private String sexRequire = ""; //性别要求
    private int townId = 0; //商圈id
    private String welfare = ""; //福利
    private String distance = ""; //距离人的距离
    private String status = ""; //工作状态
    private String jobTimeStandard="";
    private String newJobStandTime="";
    private String jobDate = "";
    private String type = "";
    private double latitude = 0;
    private double longitude = 0;
    private String contactMobile;
    /**
     * getPartJobTags hands back this list itself, so changes made by callers affect the bean; null
     * until set.
     */
    private List<String> partJobTags;
    private String category = "";
    private String salaryTicketType = "";
    private String companyType;
    private double bondMoney;
    /**
     * Defaults to the string "0" rather than "", so an unset score reads as zero text.
     */
    private String hotScore = "0";
    private String contacter;
    private boolean hasFavorite;
    private String partJobFavoriteId;
    private String recommendReason;
    private String brandName = "";
    private String objectType = "";
    private BlackHoleBean resourceLocation; //暗埋点



    /**
     * Static accessor that exposes the fixed stream id without touching any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getSalaryTicketType() {
        return salaryTicketType;
    }

    public void setSalaryTicketType(String salaryTicketType) {
        this.salaryTicketType = salaryTicketType;
    }

    public String getAddressBuilding() {
        return addressBuilding;
    }

    public void setAddressBuilding(String addressBuilding) {
        this.addressBuilding = addressBuilding;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getPartJobTags() {
        return partJobTags;
    }

    public void setPartJobTags(List<String> partJobTags) {
        this.partJobTags = partJobTags;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJobTimeStandard() {
        return jobTimeStandard;
    }

    public void setJobTimeStandard(String jobTimeStandard) {
        this.jobTimeStandard = jobTimeStandard;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public ChineseMode getClearingForm() {
        return clearingForm;
    }

    public void setClearingForm(ChineseMode clearingForm) {
        this.clearingForm = clearingForm;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public String getEntryDeadline() {
        return entryDeadline;
    }

    public void setEntryDeadline(String entryDeadline) {
        this.entryDeadline = entryDeadline;
    }

    public int getJobCount() {
        return jobCount;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "". So partJobLogo "" with logo "a.png" returns
     * "a.png". If both are empty, the result is logo as stored, possibly null.
     */
    public String getPartJobLogo() {
        return TextUtils.isEmpty(partJobLogo) ? logo : partJobLogo;
    }

    public void setPartJobLogo(String partJobLogo) {
        this.partJobLogo = partJobLogo;
    }

    /**
     * Same fallback for titles: partJobTitle "" with title "Waiter" returns "Waiter", and a
     * non-empty partJobTitle always wins.
     */
    public String getPartJobTitle() {
        return TextUtils.isEmpty(partJobTitle) ? title : partJobTitle;
    }

    public void setPartJobTitle(String partJobTitle) {
        this.partJobTitle = partJobTitle;
    }

    public ChineseMode getSalaryTimeUnit() {
        return salaryTimeUnit;
    }

    public void setSalaryTimeUnit(ChineseMode salaryTimeUnit) {
        this.salaryTimeUnit = salaryTimeUnit;
    }

    /**
     * String.valueOf turns a salaryUnit of 120.0 into "120.0" and a null salaryUnit into the text
     * "null" before StringUtils.subZeroAndDot receives it. That helper therefore gets text even
     * when no amount was set.
     */
    public String getSalaryUnit() {
        return StringUtils.subZeroAndDot(String.valueOf(salaryUnit));
    }

    public void setSalaryUnit(Double salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSexRequire() {
        return sexRequire;
    }

    public void setSexRequire(String sexRequire) {
        this.sexRequire = sexRequire;
    }

    public int getTownId() {
        return townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * Exact, case-sensitive match on "PERSONAL", so a null companyType or "personal" gives false.
     */
    public boolean isPersonal() {
        return "PERSONAL".equals(companyType);
    }

    /**
     * Returns the same fixed text every time and never reads bondMoney, so the amount from
     * setBondMoney appears only in toString.
     */
    public String getBondMoney() {
        return "该兼职已交保证金";
    }

    public void setBondMoney(double bondMoney) {
        this.bondMoney = bondMoney;
    }

    public boolean isHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(boolean hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    public String getPartJobFavoriteId() {
        return partJobFavoriteId;
    }

    public void setPartJobFavoriteId(String partJobFavoriteId) {
        this.partJobFavoriteId = partJobFavoriteId;
    }

    /**
     * Falls back to jobDate when newJobStandTime is null or "", so a bean with only jobDate set
     * returns jobDate as stored.
     */
    public String getNewJobStandTime() {
        return TextUtils.isEmpty(newJobStandTime)?jobDate:newJobStandTime;
    }

    public void setNewJobStandTime(String newJobStandTime) {
        this.newJobStandTime = newJobStandTime;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getHotScore() {
        return hotScore;
    }

    public void setHotScore(String hotScore) {
        this.hotScore = hotScore;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public BlackHoleBean getResourceLocation() {
        return resourceLocation;
    }

    public void setResourceLocation(BlackHoleBean resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Raw logo, without the partJobLogo preference that getPartJobLogo applies.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Raw title, without the partJobTitle preference that getPartJobTitle applies.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    /**
     * Prints the stored fields rather than the getter results. partJobLogo, partJobTitle and
     * newJobStandTime appear raw, without their fallbacks, and salaryUnit appears as the Double,
     * so null shows as null. logo, title and jobDate are left out.
     */
    @Override
    public String toString() {
        return "WorkBean{" +
                "addressDetail='" + addressDetail + '\'' +
                ", addressBuilding='" + addressBuilding + '\'' +
                ", areaId=" + areaId +
                ", bonus='" + bonus + '\'' +
                ", clearingForm=" + clearingForm +
                ", entryCount=" + entryCount +
                ", entryDeadline='" + entryDeadline + '\'' +
                ", jobCount=" + jobCount +
                ", jobTime='" + jobTime + '\'' +
                ", partJobId=" + partJobId +
                ", partJobLogo='" + partJobLogo + '\'' +
                ", partJobTitle='" + partJobTitle + '\'' +
                ", salaryTimeUnit=" + salaryTimeUnit +
                ", salaryUnit=" + salaryUnit +
                ", salary='" + salary + '\'' +
                ", sexRequire='" + sexRequire + '\'' +
                ", townId=" + townId +
                ", welfare='" + welfare + '\'' +
                ", distance='" + distance + '\'' +
                ", status='" + status + '\'' +
                ", jobTimeStandard='" + jobTimeStandard + '\'' +
                ", type='" + type + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", contactMobile='" + contactMobile + '\'' +
                ", partJobTags=" + partJobTags +
                ", category='" + category + '\'' +
                ", salaryTicketType='" + salaryTicketType + '\'' +
                ", companyType='" + companyType + '\'' +
                ", bondMoney=" + bondMoney +
                ", hotScore='" + hotScore + '\'' +
                ", contacter='" + contacter + '\'' +
                ", subhead='" + subhead + '\'' +
                ", hasFavorite=" + hasFavorite +
                ", partJobFavoriteId='" + partJobFavoriteId + '\'' +
                ", newJobStandTime='" + newJobStandTime + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", brandName='" + brandName + '\'' +
                ", objectType='" + objectType + '\'' +
                ", resourceLocation=" + resourceLocation +
                '}';
    }
}
