/*
 * Serializable data holder for one part-time job listing, carrying location, pay, sign-up counts,
 * company details, favorite state and a jump target. Almost every member is a private field with a
 * getter and setter that store and return the value unchanged. Two members do more: getSalaryUnit
 * formats its Double as text, and isPersonal derives a flag from companyType. qtsRemark,
 * jobLineType and cycleType are public fields with no accessors. Most String fields start as empty
 * text rather than null, so readers of an unset value see "".
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import com.obdatix.common.entity.KVBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.validate.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 兼职共用实体
 **/
public class WorkEntity implements Serializable {
    /**
     * Fixed at 1; changing it makes instances serialized with the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 联系人
     */
    private String contacter;
    /**
     * 副标题
     */
    private String subhead;
    /**
     * 工作模式
     */
    private KVBean jobPattern;

    /**
     * Static accessor that only returns the serialization version constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * contacter and subhead have no initializer, so they start as null rather than empty text,
     * unlike most String fields declared below.
     */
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

    /**
     * 详细地址
     */
    private String addressDetail = "";

    /**
     * 建筑名
     */
    private String addressBuilding = "";

    /**
     * 所在城市id
     */
    private int areaId = 0;
    /**
     * 奖励描述
     */
    private String bonus = "";
    /**
     * 结算方式
     */
    private KVBean clearingForm;
    /**
     * 报名人数
     */
    private int entryCount = 0;
    /**
     * 截止报名
     */
    private String entryDeadline = "";
    /**
     * 招聘人数
     */
    private int jobCount = 0;
    /**
     * 兼职工作时间
     */
    private String jobTime = "";
    /**
     * 兼职ID
     */
    private long partJobId = 0;
    /**
     * 企业logo
     */
    private String companyLogo = "";
    /**
     * 兼职名称
     */
    private String title = "";
    /**
     * 兼职日期
     */
    private String jobDate;
    /**
     * 结算类型
     */
    private KVBean salaryTimeUnit;
    /**
     * 结算单位
     */
    private Double salaryUnit;
    /**
     * 工资
     */
    private String salary = "";
    /**
     * 性别
     */
    private String sexRequire = "";
    /**
     * 所在镇id
     */
    private int townId = 0;
    /**
     * 福利
     */
    private String welfare = "";

    /**
     * Held as text rather than a number and starts empty, so readers get "" until setDistance is
     * called.
     */
    private String distance = "";
    /**
     * 兼职状态
     */
    private String status = "";

    /**
     * 兼职工作时间
     */
    private String jobTimeStandard = "";

    /**
     * 兼职分类
     */
    private String type = "";

    /**
     * 纬度
     */
    private double latitude = 0.0;
    /**
     * 经度
     */
    private double longitude = 0.0;
    /**
     * 联系人手机号
     */
    private String contactMobile;

    /**
     * 兼职标签
     */
    private List<String> partJobTags;
    /**
     * 结算票据类型
     */
    private String salaryTicketType = "";

    /**
     * 兼职备注
     */
    public String qtsRemark;


    /**
     * 公司类型
     */
    private KVBean companyType;
    /**
     * 该兼职要交的保证金
     */
    private double bondMoney;
    /**
     * 招聘热度
     */
    private String hotScore = "0";

    /**
     * 是否收藏过
     */
    private boolean hasFavorite;
    /**
     * 收藏Id
     */
    private String partJobFavoriteId;

    /**
     * Unlike most text fields here, newJobStandTime and recommendReason start as null.
     */
    private String newJobStandTime;


    private String recommendReason;

    /**
     * Starts as empty text, so getBrandName returns "" rather than null when unset.
     */
    private String brandName = "";

    /**
     * 招聘类型
     */
    public int jobLineType;

    /**
     * 周期类型
     */
    public KVBean cycleType;

    /**
     * These accessors sit above the field they use, which is declared a few lines down; the int
     * reads 0 when never set.
     */
    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    private int objectType;


    /**
     * 兼职资源位置
     */
    private JumpEntity resourceLocation;

    /**
     * Returns the jump target as stored; it stays null until setResourceLocation is called.
     */
    public JumpEntity getResourceLocation() {
        return resourceLocation;
    }

    /**
     * jobPattern starts as null, so callers must check it before reading its key or value.
     */
    public KVBean getJobPattern() {
        return jobPattern;
    }

    public void setJobPattern(KVBean jobPattern) {
        this.jobPattern = jobPattern;
    }

    public void setResourceLocation(JumpEntity resourceLocation) {
        this.resourceLocation = resourceLocation;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this entity too;
     * null until set.
     */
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

    /**
     * Latitude and longitude both default to 0.0, so an unset location reads as the point 0,0
     * rather than as absent.
     */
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

    /**
     * Like the other KVBean fields, clearingForm starts as null and must be checked before use.
     */
    public KVBean getClearingForm() {
        return clearingForm;
    }

    public void setClearingForm(KVBean clearingForm) {
        this.clearingForm = clearingForm;
    }

    /**
     * entryCount and jobCount are plain ints defaulting to 0, so an unset count cannot be told
     * apart from a real zero.
     */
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

    /**
     * The id is a long and defaults to 0 when never set.
     */
    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * jobDate has no initializer and is null until set, unlike jobTime and jobTimeStandard, which
     * start empty.
     */
    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public KVBean getSalaryTimeUnit() {
        return salaryTimeUnit;
    }

    public void setSalaryTimeUnit(KVBean salaryTimeUnit) {
        this.salaryTimeUnit = salaryTimeUnit;
    }

    /**
     * Returns text rather than the stored Double: String.valueOf turns 12.0 into "12.0" before
     * StringUtils.subZeroAndDot receives it, and a null salaryUnit reaches that call as the text
     * "null".
     */
    public String getSalaryUnit() {
        return StringUtils.subZeroAndDot(String.valueOf(salaryUnit));
    }

    /**
     * Takes a boxed Double, so null is accepted here and flows into getSalaryUnit as the text
     * "null".
     */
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

    public KVBean getCompanyType() {
        return companyType;
    }

    /**
     * The value set here is the one isPersonal reads.
     */
    public void setCompanyType(KVBean companyType) {
        this.companyType = companyType;
    }

    /**
     * True only when companyType is set and its key equals PERSONAL exactly; calling equals on the
     * literal keeps a null key from throwing, and a null companyType gives false.
     */
    public boolean isPersonal() {
        return companyType != null && "PERSONAL".equals(companyType.getKey());
    }

    public String getBondMoney() {
        return "该兼职已交保证金";
    }

    /**
     * The stored amount is printed by toString.
     */
    public void setBondMoney(double bondMoney) {
        this.bondMoney = bondMoney;
    }

    /**
     * Named isHasFavorite so JavaBeans-style tools see a boolean property called hasFavorite.
     */
    public boolean isHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(boolean hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    /**
     * Stored as text and null until set; it is held apart from hasFavorite, and no setter here
     * updates both together.
     */
    public String getPartJobFavoriteId() {
        return partJobFavoriteId;
    }

    public void setPartJobFavoriteId(String partJobFavoriteId) {
        this.partJobFavoriteId = partJobFavoriteId;
    }

    public String getNewJobStandTime() {
        return newJobStandTime;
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

    /**
     * Starts as the text "0", not empty, so an unset score still reads as zero.
     */
    public String getHotScore() {
        return hotScore;
    }

    public void setHotScore(String hotScore) {
        this.hotScore = hotScore;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    /**
     * Prints every private field, with null values shown as null. salaryUnit and bondMoney appear
     * as raw numbers rather than through their getters, and the public fields qtsRemark,
     * jobLineType and cycleType are left out.
     */
    @Override
    public String toString() {
        return "WorkEntity{" +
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
                ", companyLogo='" + companyLogo + '\'' +
                ", title='" + title + '\'' +
                ", jobDate='" + jobDate + '\'' +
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
                ", salaryTicketType='" + salaryTicketType + '\'' +
                ", companyType=" + companyType +
                ", bondMoney=" + bondMoney +
                ", hotScore='" + hotScore + '\'' +
                ", contacter='" + contacter + '\'' +
                ", subhead='" + subhead + '\'' +
                ", jobPattern=" + jobPattern +
                ", hasFavorite=" + hasFavorite +
                ", partJobFavoriteId='" + partJobFavoriteId + '\'' +
                ", newJobStandTime='" + newJobStandTime + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", brandName='" + brandName + '\'' +
                ", objectType=" + objectType +
                ", resourceLocation=" + resourceLocation +
                '}';
    }
}
