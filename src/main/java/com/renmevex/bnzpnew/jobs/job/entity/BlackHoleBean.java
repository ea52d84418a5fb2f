/*
 * Serializable record that mixes three groups of fields: a display resource (title, images, jump
 * target, priority, status), a pushed message (content, createTime, readed), and a job card
 * (salary, deadline, status). It can also hold a nested list of its own type. Every method only
 * stores or returns a field unchanged, so any meaning of the codes and times lies with the code
 * that fills and reads the object. toString covers the fields up to the nested list and skips the
 * later ones.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BlackHoleBean implements Serializable {


  /**
   * 标题
   */
  private String title;
  /**
   * 副标题
   */
  private String subTitle;
  /**
   * 跳转目标url
   */
  private String targetUrl;
  /**
   * 图片
   */
  private String image;
  /**
   * 优先级
   */
  private int priority;
  /**
   * 跳转类型
   */
  private int jumpType;
  /**
   * 参数
   */
  private String param;
  /**
   * 资源位置
   */
  private int resourceLocation;
  /**
   * 业务ID
   */
  private int resourceId;
  /**
   * 资源类型
   */
  private int resourceType;
  /**
   * 当前状态
   */
  private int status;
  /**
   * 分享图片
   */
  private String shareImage;
  /**
   * These message-style fields have no notes. createTime and type are kept as raw text and are not
   * parsed, so any formatting or comparison is up to the caller.
   */
  private String content;
  private String createTime;
  private String pushMessageId;
  /**
   * Defaults to false, so an item whose value was never set reads as unread.
   */
  private boolean readed;
  private String type;


  /**
   * A numeric countdown and a text begin time are stored side by side; nothing here derives one
   * from the other or keeps them consistent.
   */
  private long beginCountDown;
  private String beginTime;
  /**
   * A long, unlike the text beginTime; this class fixes no unit for it, and 0 means unset.
   */
  private long entryDeadline;
  private boolean buyingPatterns;
  private String jobTitle;
  private int partJobStatus;
  /**
   * Holds child items of this same class. Serializing an instance also serializes every child, and
   * toString recurses into each child's toString, so a list must not contain the instance itself
   * or one of its parents. The list is null until set.
   */
  private List<BlackHoleBean> blackHoleBeanList;
  private String subLogo;

  private String subContent;




  /**
   * salary, rewardDesc and tagDesc are display text only and are not parsed as numbers.
   */
  private String salary;
  private String rewardDesc;
  private String tagDesc;
  /**
   * A long id, while resourceId is an int; the two are separate fields and nothing links them.
   */
  private long contentId;


  private String jobTime;
  private String salaryDesc;
  private String addressDetail;
  /**
   * subLogo_2 and subContent_2 form a second logo and text pair next to subLogo and subContent,
   * with the same plain accessors.
   */
  private String subLogo_2;
  private String subContent_2;
  /**
   * An int code with no values defined here; it is 0 until set.
   */
  private int objectType;
  private String applyDesc;


  /**
   * Returns null until set; this field is left out of toString.
   */
  public String getApplyDesc() {
    return applyDesc;
  }

  public void setApplyDesc(String applyDesc) {
    this.applyDesc = applyDesc;
  }

  public void setObjectType(int objectType) {
    this.objectType = objectType;
  }

  public int getObjectType() {
    return objectType;
  }

  public void setJobTime(String jobTime) {
    this.jobTime = jobTime;
  }

  public String getJobTime() {
    return jobTime;
  }

  public void setSalaryDesc(String salaryDesc) {
    this.salaryDesc = salaryDesc;
  }

  public String getSalaryDesc() {
    return salaryDesc;
  }

  public void setAddressDetail(String addressDetail) {
    this.addressDetail = addressDetail;
  }

  public String getAddressDetail() {
    return addressDetail;
  }





  public void setSubContent(String subContent) {
    this.subContent = subContent;
  }

  public String getSubContent() {
    return subContent;
  }

  public void setSubLogo(String subLogo) {
    this.subLogo = subLogo;
  }

  public String getSubLogo() {
    return subLogo;
  }




  public String getSubContent_2() {
    return subContent_2;
  }

  public void setSubContent_2(String subContent_2) {
    this.subContent_2 = subContent_2;
  }

  public String getSubLogo_2() {
    return subLogo_2;
  }

  public void setSubLogo_2(String subLogo_2) {
    this.subLogo_2 = subLogo_2;
  }







  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getJumpType() {
    return jumpType;
  }

  public void setJumpType(int jumpType) {
    this.jumpType = jumpType;
  }

  public String getParam() {
    return param;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public int getResourceLocation() {
    return resourceLocation;
  }

  public void setResourceLocation(int resourceLocation) {
    this.resourceLocation = resourceLocation;
  }

  public int getResourceId() {
    return resourceId;
  }

  public void setResourceId(int resourceId) {
    this.resourceId = resourceId;
  }

  public int getResourceType() {
    return resourceType;
  }

  public void setResourceType(int resourceType) {
    this.resourceType = resourceType;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getShareImage() {
    return shareImage;
  }

  public void setShareImage(String shareImage) {
    this.shareImage = shareImage;
  }

  /**
   * Returns the stored list itself, not a copy, so changes a caller makes to it show in this bean.
   * It is null when never set.
   */
  public List<BlackHoleBean> getBlackHoleBeanList() {
    return blackHoleBeanList;
  }

  /**
   * Stores the caller's list reference as is, so later changes to that list by the caller are seen
   * through this bean.
   */
  public void setBlackHoleBeanList(List<BlackHoleBean> blackHoleBeanList) {
    this.blackHoleBeanList = blackHoleBeanList;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getPushMessageId() {
    return pushMessageId;
  }

  public void setPushMessageId(String pushMessageId) {
    this.pushMessageId = pushMessageId;
  }

  public boolean isReaded() {
    return readed;
  }

  public void setReaded(boolean readed) {
    this.readed = readed;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public long getBeginCountDown() {
    return beginCountDown;
  }

  public void setBeginCountDown(long beginCountDown) {
    this.beginCountDown = beginCountDown;
  }

  public String getBeginTime() {
    return beginTime;
  }

  public void setBeginTime(String beginTime) {
    this.beginTime = beginTime;
  }

  public long getEntryDeadline() {
    return entryDeadline;
  }

  public void setEntryDeadline(long entryDeadline) {
    this.entryDeadline = entryDeadline;
  }

  public boolean isBuyingPatterns() {
    return buyingPatterns;
  }

  public void setBuyingPatterns(boolean buyingPatterns) {
    this.buyingPatterns = buyingPatterns;
  }


  public String getJobTitle() {
    return jobTitle;
  }

  public void setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
  }


  public int getPartJobStatus() {
    return partJobStatus;
  }

  public void setPartJobStatus(int partJobStatus) {
    this.partJobStatus = partJobStatus;
  }


  public String getSalary() {
    return salary;
  }

  public void setSalary(String salary) {
    this.salary = salary;
  }

  public String getRewardDesc() {
    return rewardDesc;
  }

  public void setRewardDesc(String rewardDesc) {
    this.rewardDesc = rewardDesc;
  }



  public String getTagDesc() {
    return tagDesc;
  }

  public void setTagDesc(String tagDesc) {
    this.tagDesc = tagDesc;
  }

  public long getContentId() {
    return contentId;
  }

  public void setContentId(long contentId) {
    this.contentId = contentId;
  }

  /**
   * Builds text from the fields declared up to blackHoleBeanList, and prints the children through
   * their own toString. subLogo, subContent, salary, rewardDesc, tagDesc, contentId, jobTime,
   * salaryDesc, addressDetail, subLogo_2, subContent_2, objectType and applyDesc do not appear.
   */
  @Override
  public String toString() {
    return "BlackHoleBean{" +
            "title='" + title + '\'' +
            ", subTitle='" + subTitle + '\'' +
            ", targetUrl='" + targetUrl + '\'' +
            ", image='" + image + '\'' +
            ", priority=" + priority +
            ", jumpType='" + jumpType + '\'' +
            ", param='" + param + '\'' +
            ", resourceLocation=" + resourceLocation +
            ", resourceId=" + resourceId +
            ", resourceType=" + resourceType +
            ", status=" + status +
            ", shareImage='" + shareImage + '\'' +
            ", content='" + content + '\'' +
            ", createTime='" + createTime + '\'' +
            ", pushMessageId='" + pushMessageId + '\'' +
            ", readed=" + readed +
            ", type='" + type + '\'' +
            ", beginCountDown=" + beginCountDown +
            ", beginTime='" + beginTime + '\'' +
            ", entryDeadline=" + entryDeadline +
            ", buyingPatterns=" + buyingPatterns +
            ", jobTitle='" + jobTitle + '\'' +
            ", partJobStatus=" + partJobStatus +
            ", blackHoleBeanList=" + blackHoleBeanList +
            '}';
  }
}
