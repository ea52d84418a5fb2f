/*
 * Serializable company profile. It holds identity and location, contact details, rating and star
 * values, share texts, photos and a list of the company's part-time jobs. Nearly every method
 * stores or returns a field unchanged. The exceptions are getCompanyStarBgDetail, which turns null
 * into an empty string, and the defaults on companyId and the two star values. Several fields are
 * also public, so they can be read or set either directly or through their accessors, and both
 * paths touch the same value.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;
import java.util.List;

@Keep
public class CompanyEntity implements Serializable {

  /**
   * A boxed Long that starts at 0L, so a fresh instance returns 0 and not null. setCompanyId(null)
   * still stores null, so unboxing the result to long needs a null check.
   */
  private Long companyId = 0L;
  /**
   * 背景图片
   */
  private String backgroundImage;

  /**
   * 城镇ID
   */
  private Long townId;

  /**
   * Unlike companyId, areaId and townId have no default: their getters return null until set, and
   * unboxing them to long without a check throws NullPointerException.
   */
  private Long areaId;

  /**
   * 详细地址
   */
  private String address;

  /**
   * 电话
   */
  private String telephone;

  /**
   * 企业简介
   */
  private String introduction;

  /**
   * 行业
   */
  private ChineseMode industry;

  /**
   * 规模
   */
  private ChineseMode companyScale;

  /**
   * 认证
   */
  private String authenticated;

  /**
   * 负责人
   */
  private String chargerName;

  /**
   * 职位
   */
  private String position;

  /**
   * 手机
   */
  private String mobile;

  /**
   * qq
   */
  private String qq;

  /**
   * email
   */
  private String email;

  /**
   * 备注
   */
  private String remark;


  /**
   * 是否是名企
   */
  private boolean companyStar;
  /**
   * 名企星星数量
   */
  private float companyStarCount = 5;
  /**
   * 名企星星Url
   */
  private String companyStarUrl;

  /**
   * 专题企业页 名企详情
   */
  private String companyStarBgDetail;


  /**
   * 评价星星
   */
  private EvaluationStar evaluationStar;

  /**
   * 好用值
   */
  private float evaluateStar = 5;

  /**
   * logo
   */
  private String logo;

  /**
   * 名称
   */
  private String name;

  //  处理比例
  public String processProportion;
  //  处理时间
  public String processTime;


  /**
   * 兼职列表
   */
  private List<WorkListBean> pagePartJobs;

  /**
   *  公司分享地址
   */
  private String companyShareUrl;

  /**
   * 公司分享Logo
   */
  private String companyShareLogo;

  /**
   * 公司分享标题
   */
  private String companyShareTitle;

  /**
   *  公司分享内容
   */
  private String companyShareContent;

  /**
   * 公司uuid
   */
  private String companyUuid;

  /**
   * 存储的账户名
   */
  private String accountName;

  /**
   * 是否已经报名过了
   */
  private boolean hasApplyPartJob;

  /**
   * 是否认证
   */
  private boolean enterpriseAuth;

  /**
   * 是否缴纳保证金
   */
  private boolean enterpriseDeposit;

  /**
   * 企业图片
   */
  private List<String> companyPhotos;

  /**
   * Whitelisted company; read directly by the job detail screens.
   */
  public boolean companyWhite;

  /**
   * Turns null into "" so callers can use the result without a null check; a non-null value,
   * including "", passes through unchanged. The other String getters here return null as is.
   */
  public String getCompanyStarBgDetail() {
    return companyStarBgDetail == null ? "" : companyStarBgDetail;
  }

  public void setCompanyStarBgDetail(String companyStarBgDetail) {
    this.companyStarBgDetail = companyStarBgDetail;
  }

  public boolean isEnterpriseAuth() {
    return enterpriseAuth;
  }

  public void setEnterpriseAuth(boolean enterpriseAuth) {
    this.enterpriseAuth = enterpriseAuth;
  }

  public boolean isEnterpriseDeposit() {
    return enterpriseDeposit;
  }

  public void setEnterpriseDeposit(boolean enterpriseDeposit) {
    this.enterpriseDeposit = enterpriseDeposit;
  }

  /**
   * Starts at 5 rather than 0, so an instance with no value set reads as 5.
   */
  public float getEvaluateStar() {
    return evaluateStar;
  }

  public void setEvaluateStar(float evaluateStar) {
    this.evaluateStar = evaluateStar;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * processProportion and processTime are also public fields, so direct access and these accessors
   * read and write the same value.
   */
  public String getProcessProportion() {
    return processProportion;
  }

  public void setProcessProportion(String processProportion) {
    this.processProportion = processProportion;
  }

  public String getProcessTime() {
    return processTime;
  }

  public void setProcessTime(String processTime) {
    this.processTime = processTime;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public String getBackgroundImage() {
    return backgroundImage;
  }

  public void setBackgroundImage(String backgroundImage) {
    this.backgroundImage = backgroundImage;
  }

  /**
   * May return null, because townId has no default, unlike companyId.
   */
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

  /**
   * Returns the stored ChineseMode object, or null when unset; the same holds for getCompanyScale.
   */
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

  /**
   * A text value kept apart from the boolean enterpriseAuth; nothing here keeps the two in step.
   */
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

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Defaults to 5, like evaluateStar, so an unset star count reads as 5 and not 0.
   */
  public float getCompanyStarCount() {
    return companyStarCount;
  }

  public void setCompanyStarCount(float companyStarCount) {
    this.companyStarCount = companyStarCount;
  }

  public EvaluationStar getEvaluationStar() {
    return evaluationStar;
  }

  public void setEvaluationStar(EvaluationStar evaluationStar) {
    this.evaluationStar = evaluationStar;
  }

  /**
   * Returns the stored list reference, or null. Changes made to it by a caller show in this
   * entity, and toString prints every job in it.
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


  /**
   * Prints fields in declaration order, including the full pagePartJobs list. companyStar,
   * companyStarUrl, companyStarBgDetail, enterpriseAuth, enterpriseDeposit, companyPhotos and
   * companyWhite do not appear.
   */
  @Override
  public String toString() {
    return "CompanyEntity{" +
        "companyId=" + companyId +
        ", backgroundImage='" + backgroundImage + '\'' +
        ", townId=" + townId +
        ", areaId=" + areaId +
        ", address='" + address + '\'' +
        ", telephone='" + telephone + '\'' +
        ", introduction='" + introduction + '\'' +
        ", industry=" + industry +
        ", companyScale=" + companyScale +
        ", authenticated='" + authenticated + '\'' +
        ", chargerName='" + chargerName + '\'' +
        ", position='" + position + '\'' +
        ", mobile='" + mobile + '\'' +
        ", qq='" + qq + '\'' +
        ", email='" + email + '\'' +
        ", remark='" + remark + '\'' +
        ", companyStarCount=" + companyStarCount +
        ", evaluationStar=" + evaluationStar +
        ", evaluateStar=" + evaluateStar +
        ", logo='" + logo + '\'' +
        ", name='" + name + '\'' +
        ", processProportion='" + processProportion + '\'' +
        ", processTime='" + processTime + '\'' +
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

  /**
   * Returns the stored list of photo strings, not a copy, or null when none was set.
   */
  public List<String> getCompanyPhotos() {
    return companyPhotos;
  }

  public void setCompanyPhotos(List<String> companyPhotos) {
    this.companyPhotos = companyPhotos;
  }

  /**
   * Defaults to false. It is independent of companyStarCount, which stays 5 even when this flag is
   * false.
   */
  public boolean isCompanyStar() {
    return companyStar;
  }

  public void setCompanyStar(boolean companyStar) {
    this.companyStar = companyStar;
  }

  public String getCompanyStarUrl() {
    return companyStarUrl;
  }

  public void setCompanyStarUrl(String companyStarUrl) {
    this.companyStarUrl = companyStarUrl;
  }

}
