/*
 * Carries a company's profile for the job screens: identity and location ids, contact details,
 * industry and scale, gallery images, share texts, an overall star count, per-aspect ratings and a
 * page of WorkListBean job entries. It is a plain JavaBean in which each field has one getter and
 * one setter, nothing is validated, and no method except toString reads more than one field. Java
 * serialization of an instance also serializes every nested object it holds.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;
import java.util.List;

@Keep
public class CompanyMode implements Serializable {

    /**
     * Starts at 0L rather than null, so a fresh instance yields 0 from getCompanyId.
     * setCompanyId(null) still clears it, and after that, unboxing the result into a long throws
     * NullPointerException.
     */
    private Long companyId = 0L;
    private String companyLogo;
    private String backgroundImage;
    private String companyName;
    /**
     * The boxed townId and areaId stay null until set, unlike companyId, so they must be checked
     * before unboxing.
     */
    private Long townId;
    private Long areaId;
    private String address;
    private String telephone;
    private String introduction;
    /**
     * industry and companyScale are ChineseMode values; toString prints industry through its own
     * toString but leaves companyScale out.
     */
    private ChineseMode industry;
    private ChineseMode companyScale;
    /**
     * Kept as a String here, while CompanySummaryEntity holds authenticated as a KVBean, so moving
     * data between the two needs a conversion.
     */
    private String authenticated;
    private String chargerName;
    private String position;
    private String mobile;
    private String qq;
    private String email;
    /**
     * Holds whatever list the setter received, not a copy, so later changes to that list show
     * through here; null until set.
     */
    private List<CompanyImage> companyImage;
    private String remark;
    /**
     * Defaults to 5, independently of evaluationStar.starCount, which also defaults to 5; setting
     * one does not update the other.
     */
    private float companyStarCount = 5;

    /**
     * The four share fields are separate strings with no link enforced among them, and each is
     * null until set.
     */
    private String companyShareUrl;
    private String companyShareLogo;
    private String companyShareTitle;
    private String companyShareContent;
    /**
     * logurl 分享用的
     */
    private String companyUuid;
    /**
     * 公司管理员账号
     */
    private String accountName;

    /**
     * 四个问题评分
     */
    private EvaluationStar evaluationStar;
    /**
     * 该公司单数数据
     */
    private List<WorkListBean>  pagePartJobs;
    /**
     * Defaults to false. Its getter is named isHasApplyPartJob, which JavaBean introspection reads
     * as the boolean property hasApplyPartJob.
     */
    private boolean hasApplyPartJob;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getTownId() {
        return townId;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public ChineseMode getIndustry() {
        return industry;
    }

    public void setIndustry(ChineseMode industry) {
        this.industry = industry;
    }

    public ChineseMode getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(ChineseMode companyScale) {
        this.companyScale = companyScale;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<CompanyImage> getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(List<CompanyImage> companyImage) {
        this.companyImage = companyImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns a primitive float, so there is no null case, and an unset value reads 5.
     */
    public float getCompanyStarCount() {
        return companyStarCount;
    }

    public void setCompanyStarCount(float companyStarCount) {
        this.companyStarCount = companyStarCount;
    }

    /**
     * Returns null until setEvaluationStar is called, because the field has no default object.
     */
    public EvaluationStar getEvaluationStar() {
        return evaluationStar;
    }

    public void setEvaluationStar( EvaluationStar evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    /**
     * Null until set; an unset page and an empty list are different states, so callers may need
     * both checks.
     */
    public List<WorkListBean> getPagePartJobs() {
        return pagePartJobs;
    }

    public void setPagePartJobs(List<WorkListBean> pagePartJobs) {
        this.pagePartJobs = pagePartJobs;
    }

    public String getCompanyShareUrl() {
        return companyShareUrl;
    }

    public void setCompanyShareUrl(String companyShareUrl) {
        this.companyShareUrl = companyShareUrl;
    }

    public String getCompanyShareLogo() {
        return companyShareLogo;
    }

    public void setCompanyShareLogo(String companyShareLogo) {
        this.companyShareLogo = companyShareLogo;
    }

    public String getCompanyShareTitle() {
        return companyShareTitle;
    }

    public void setCompanyShareTitle(String companyShareTitle) {
        this.companyShareTitle = companyShareTitle;
    }

    public String getCompanyShareContent() {
        return companyShareContent;
    }

    public void setCompanyShareContent(String companyShareContent) {
        this.companyShareContent = companyShareContent;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isHasApplyPartJob() {
        return hasApplyPartJob;
    }

    public void setHasApplyPartJob(boolean hasApplyPartJob) {
        this.hasApplyPartJob = hasApplyPartJob;
    }

    @Override
    public String toString() {
        // Concatenates every field except backgroundImage, companyScale and authenticated. String
        // fields are wrapped in single quotes, so a null one prints as 'null', while objects and
        // lists print through their own toString.
        return "CompanyMode{" +
                "companyId=" + companyId +
                ", companyLogo='" + companyLogo + '\'' +
                ", companyName='" + companyName + '\'' +
                ", townId=" + townId +
                ", areaId=" + areaId +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", introduction='" + introduction + '\'' +
                ", industry=" + industry +
                ", chargerName='" + chargerName + '\'' +
                ", position='" + position + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qq='" + qq + '\'' +
                ", email='" + email + '\'' +
                ", companyImage=" + companyImage +
                ", remark='" + remark + '\'' +
                ", companyStarCount=" + companyStarCount +
                ", evaluationStar=" + evaluationStar +
                ", pagePartJobs=" + pagePartJobs +
                ", companyShareUrl='" + companyShareUrl + '\'' +
                ", companyShareLogo='" + companyShareLogo + '\'' +
                ", companyShareTitle='" + companyShareTitle + '\'' +
                ", companyShareContent='" + companyShareContent + '\'' +
                ", companyUuid='" + companyUuid + '\'' +
                ", accountName='" + accountName + '\'' +
                ", hasApplyPartJob=" + hasApplyPartJob +
                '}';
    }
}
