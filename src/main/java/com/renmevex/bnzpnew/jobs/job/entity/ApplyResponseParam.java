/*
 * Serializable data holder for the result of a job application. It carries the application id,
 * applicant profile fields, remaining and bonus application counts, share and prompt texts, and
 * resume and education details. Values arrive only through the setters or by direct access to the
 * public fields; no method computes or checks anything. Four counts start at -1 instead of 0, so a
 * value that was never set can be told apart from a real zero. toString prints most fields but not
 * all of them, so logs show only part of an instance.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ApplyResponseParam implements Serializable {

  /**
   * 报名ID
   */
  private long partJobApplyId;

  /**
   * 是否有简历
   */
  private boolean hasRemuse;

  /**
   * 在职/实习
   */
  private boolean practiceRemuse;

  /**
   * 是否认证
   */
  private boolean userAuthenticate;

  /**
   * 时间
   */
  private int blackTime;

  /**
   * 头像
   */
  private String userHeadImg;

  /**
   * 用户名称
   */
  private String userName;

  /**
   * 报名次数
   */
  private String applyCount;

  /**
   * 兼职名称
   */
  private String partJobTitle;

  /**
   * 分享数据内容
   */
  private String shareContent;

  /**
   * 用户二维码
   */
  private String userQRCode;

  /**
   * 剩余次数
   */
  private int remainingApplyCount = -1;

  /**
   * Like remainingApplyCount, this starts at -1, so a bonus never set stays distinct from a
   * granted count of 0; code that shows or adds these counts must treat -1 as its own case.
   */
  private int registerApply = -1;//注册加赠报名份数

  /**
   * The name resumrApply is used as it stands in the getter, setter and toString, so renaming it
   * means changing all three.
   */
  private int resumrApply = -1;//完善简历加赠报名份数

  /**
   * Starts at -1 like the two fields above; a response that never sets it leaves -1, not 0.
   */
  private int authApply = -1;//实名认证加赠报名份数

  /**
   * 成功报名份数
   */
  private int successCount;

  /**
   * 完善简历提示
   */
  private String remindAddResume;


  /**
   * 二级状态
   */
  private int secondStatus;

  /**
   * 简历名称
   */
  private String name;

  /**
   * 专业
   */
  private int profession;

  /**
   * 学校
   */
  private SchoolEntity school;

  /**
   * 性别
   */
  private String sex;

  /**
   * 联系方式号码
   */
  public String contactNo;

  /**
   * 联系方式
   */
  public int contactWay;

  /**
   * 放榜时间
   */
  private String announcedTime;

  /**
   * 学历是否匹配
   */
  private boolean educationRequire;

  /**
   * 学历类型
   */
  private int educationType;


  /**
   * true表示拓展报名牌有次数限制   false表示没有拓展报名牌或者拓展没有次数位置
   */
  private boolean expendApplyNum;

  /**
   * 是否完善过资料
   */
  private boolean hasBaseInfo;

  /**
   * 报名成功分享的文案
   */
  private String shareDesc;

  /**
   * 报名成功弹窗文案
   */
  private String shareToast;

  //  提示说明
  public String tips;


  /**
   * Has no note and no rule. It defaults to 0, has a getter and setter, and is left out of
   * toString.
   */
  private int greenBeans;

  //是否是白名单企业
  private boolean whiteCompany;


  public boolean isHasBaseInfo() {
    return hasBaseInfo;
  }

  public void setHasBaseInfo(boolean hasBaseInfo) {
    this.hasBaseInfo = hasBaseInfo;
  }

  public boolean isExpendApplyNum() {
    return expendApplyNum;
  }

  public void setExpendApplyNum(boolean expendApplyNum) {
    this.expendApplyNum = expendApplyNum;
  }

  public boolean isEducationRequire() {
    return educationRequire;
  }

  public void setEducationRequire(boolean educationRequire) {
    this.educationRequire = educationRequire;
  }

  public int getEducationType() {
    return educationType;
  }

  public void setEducationType(int educationType) {
    this.educationType = educationType;
  }

  public int getSecondStatus() {
    return secondStatus;
  }

  public void setSecondStatus(int secondStatus) {
    this.secondStatus = secondStatus;
  }

  public long getPartJobApplyId() {
    return partJobApplyId;
  }

  public void setPartJobApplyId(long partJobApplyId) {
    this.partJobApplyId = partJobApplyId;
  }

  /**
   * Returns the stored flag, which is false until set; the name hasRemuse is used as it stands.
   */
  public boolean isHasRemuse() {
    return hasRemuse;
  }

  public void setHasRemuse(boolean hasRemuse) {
    this.hasRemuse = hasRemuse;
  }

  public boolean isPracticeRemuse() {
    return practiceRemuse;
  }

  public void setPracticeRemuse(boolean practiceRemuse) {
    this.practiceRemuse = practiceRemuse;
  }

  public boolean isUserAuthenticate() {
    return userAuthenticate;
  }

  public void setUserAuthenticate(boolean userAuthenticate) {
    this.userAuthenticate = userAuthenticate;
  }

  /**
   * A plain int that is 0 until set; this class fixes no unit or range for it.
   */
  public int getBlackTime() {
    return blackTime;
  }

  public void setBlackTime(int blackTime) {
    this.blackTime = blackTime;
  }

  public String getUserHeadImg() {
    return userHeadImg;
  }

  public void setUserHeadImg(String userHeadImg) {
    this.userHeadImg = userHeadImg;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Held as a String, unlike the neighbouring int counts, so a caller that needs a number must
   * parse it and handle null or non-numeric text.
   */
  public String getApplyCount() {
    return applyCount;
  }

  public void setApplyCount(String applyCount) {
    this.applyCount = applyCount;
  }

  public String getPartJobTitle() {
    return partJobTitle;
  }

  public void setPartJobTitle(String partJobTitle) {
    this.partJobTitle = partJobTitle;
  }

  public String getShareContent() {
    return shareContent;
  }

  public void setShareContent(String shareContent) {
    this.shareContent = shareContent;
  }

  public String getUserQRCode() {
    return userQRCode;
  }

  public void setUserQRCode(String userQRCode) {
    this.userQRCode = userQRCode;
  }

  /**
   * Returns -1 until a value is set, so a check such as "> 0" treats an unset count the same as an
   * exhausted one; compare with -1 when the two cases must differ.
   */
  public int getRemainingApplyCount() {
    return remainingApplyCount;
  }

  public void setRemainingApplyCount(int remainingApplyCount) {
    this.remainingApplyCount = remainingApplyCount;
  }

  public int getRegisterApply() {
    return registerApply;
  }

  public void setRegisterApply(int registerApply) {
    this.registerApply = registerApply;
  }

  public int getResumrApply() {
    return resumrApply;
  }

  public void setResumrApply(int resumrApply) {
    this.resumrApply = resumrApply;
  }

  public int getAuthApply() {
    return authApply;
  }

  public void setAuthApply(int authApply) {
    this.authApply = authApply;
  }

  /**
   * A plain int that defaults to 0, unlike the -1 defaults of the counts above, so an unset value
   * here looks the same as a real zero.
   */
  public int getSuccessCount() {
    return successCount;
  }

  public void setSuccessCount(int successCount) {
    this.successCount = successCount;
  }

  public String getRemindAddResume() {
    return remindAddResume;
  }

  public void setRemindAddResume(String remindAddResume) {
    this.remindAddResume = remindAddResume;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getProfession() {
    return profession;
  }

  public void setProfession(int profession) {
    this.profession = profession;
  }

  /**
   * Returns null until set. toString prints the school through SchoolEntity's own toString, or as
   * "null".
   */
  public SchoolEntity getSchool() {
    return school;
  }

  public void setSchool(SchoolEntity school) {
    this.school = school;
  }

  public String getSex() {
    return sex;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public String getAnnouncedTime() {
    return announcedTime;
  }

  public void setAnnouncedTime(String announcedTime) {
    this.announcedTime = announcedTime;
  }

  public String getShareDesc() {
    return shareDesc;
  }

  public void setShareDesc(String shareDesc) {
    this.shareDesc = shareDesc;
  }

  public String getShareToast() {
    return shareToast;
  }

  public void setShareToast(String shareToast) {
    this.shareToast = shareToast;
  }

  public int getGreenBeans() {
    return greenBeans;
  }

  public void setGreenBeans(int greenBeans) {
    this.greenBeans = greenBeans;
  }

  /**
   * Concatenates fields in declaration order. It leaves out contactNo, contactWay,
   * educationRequire, educationType, expendApplyNum, hasBaseInfo, tips, greenBeans and
   * whiteCompany, so a new field shows in logs only if it is added here by hand.
   */
  @Override
  public String toString() {
    return "ApplyResponseParam{" +
            "partJobApplyId=" + partJobApplyId +
            ", hasRemuse=" + hasRemuse +
            ", practiceRemuse=" + practiceRemuse +
            ", userAuthenticate=" + userAuthenticate +
            ", blackTime=" + blackTime +
            ", userHeadImg='" + userHeadImg + '\'' +
            ", userName='" + userName + '\'' +
            ", applyCount='" + applyCount + '\'' +
            ", partJobTitle='" + partJobTitle + '\'' +
            ", shareContent='" + shareContent + '\'' +
            ", userQRCode='" + userQRCode + '\'' +
            ", remainingApplyCount=" + remainingApplyCount +
            ", registerApply=" + registerApply +
            ", resumrApply=" + resumrApply +
            ", authApply=" + authApply +
            ", successCount=" + successCount +
            ", remindAddResume='" + remindAddResume + '\'' +
            ", secondStatus=" + secondStatus +
            ", name='" + name + '\'' +
            ", profession=" + profession +
            ", school=" + school +
            ", sex='" + sex + '\'' +
            ", announcedTime='" + announcedTime + '\'' +
            ", shareDesc='" + shareDesc + '\'' +
            ", shareToast='" + shareToast + '\'' +
            '}';
  }


  /**
   * Defaults to false, so an instance where this is never set reads as not a whitelisted company.
   */
  public boolean isWhiteCompany() {
    return whiteCompany;
  }

  public void setWhiteCompany(boolean whiteCompany) {
    this.whiteCompany = whiteCompany;
  }
}
