/*
 * Holds the full detail record of one job posting as a Serializable bean: many private fields,
 * each with a plain getter and setter, plus two inner classes, Template and ImageV0, for nested
 * objects. No method combines fields or checks one value against another. The only logic is null
 * handling in a few getters (getWelfareList, getDistanceText and the ImageV0 getters), which hand
 * back empty values instead of null, and a hand-written toString that concatenates most fields.
 * Because the class is Serializable, every non-null object held in a non-transient field must also
 * be Serializable, or Java serialization of the whole record fails with NotSerializableException.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.entity.WorkSecondClassEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class WorkDetailEntity implements Serializable {

    /**
     * The three ids are primitive long and default to 0 when never set, so 0 rather than null is
     * what a missing id looks like to callers.
     */
    private long partJobId;//job的Id
    private long jobTypeId;//生产的jobType
    private long partJobApplyId;//报名ID
    private String title;
    /**
     * publishTown has no null guard in its getter. The location is also carried separately by
     * townId (a boxed Long that may be null) and areaId (an int defaulting to 0), and no code
     * keeps these three in step.
     */
    private TownVO publishTown;
    private String addressDetail;
    private String bonus;
    /**
     * The KVBean fields category, clearingForm, companyType, cycleType and sexRequire are returned
     * exactly as stored, so callers must null-check them before reading anything inside.
     */
    private KVBean category;
    private KVBean clearingForm;
    private CompanyEntity company;
    private KVBean companyType;
    private String contentPrompt;
    private KVBean cycleType;
    private String deadline;
    /**
     * entryCount, jobCount and applyBalance are independent ints; no setter enforces any relation
     * between them or rejects negative values.
     */
    private int entryCount;
    private boolean hasApply;
    private boolean hasFavorite;
    /**
     * partJobFavoriteId is an int while the other ids are long, so it can hold values only up to
     * Integer.MAX_VALUE, 2147483647.
     */
    private int partJobFavoriteId;//收藏的ID
    private String heightRequire;//身高要求
    private String interviewAddress;
    private String interviewTime;
    private KVBean sexRequire;//性别要求
    private int jobCount;
    private String jobTime;
    private String jobDate;
    private String jobDateDesc;
    private String jobDesc;
    private int applyBalance;
    private String applyBeginTime;//报名的时间
    /**
     * Nothing in this class decrements applyCountdown or entryCountDown. Each keeps whatever value
     * was last set until a setter replaces it.
     */
    private long applyCountdown;//倒计时
    private boolean expendApplyNum;
    /**
     * Unlike welfareList, jobPhotos has no null substitution, so getJobPhotos returns null when
     * nothing was set.
     */
    private List<CompanyImage> jobPhotos;
    /**
     * Both coordinates start at 0, so an unset location reads as the point 0,0, and callers cannot
     * tell it apart from a real zero coordinate by value alone.
     */
    private double longitude = 0;
    private double latitude = 0;
    private boolean needHeight;//是否需要填写身高
    private boolean needHealth;//是否需要上传健康证
    private boolean needInterview;
    private String partJobApplyStatus;
    private String qualityBackground;
    private String qualityUrl;
    private String salary;
    private ShareContentClassifys shareContentClassifys;
    private String sharePicture;//分享图片
    private String shareUrl;
    /**
     * status, partJobApplyStatus, partJobStatus and buttonStatus are four separate fields with
     * different types. Setting one never changes the others.
     */
    private String status;
    /**
     * setUsers stores the caller's list reference directly, so later changes to that list are
     * visible through getUsers, and toString prints every element.
     */
    private List<SignUserEntity> users;
    private String welfare;
    /**
     * jobFlashId and buyingPatterns are stored independently. No code here clears the id when the
     * boolean changes.
     */
    private long jobFlashId;//抢单ID
    private boolean buyingPatterns;//购买抽签模式（非抢单模式）
    private String announcedTime;//公告时间
    private String beginTime;
    private long entryCountDown;//报名倒计时
    private String shareDesc;//分享描述
    private String shareImgAfter;//分享后图片
    private String shareImgBefore;//分享前图片
    /**
     * shareToast starts as the empty string, so getShareToast returns non-null until a null is
     * explicitly set.
     */
    private String shareToast = "";//分享提示语
    private WorkSecondClassEntity classification;//兼职分类
    private String partJobLogo;//企业logo
    private int viewCount;//浏览数
    /**
     * salaryUnit is a boxed Double and may be null. Assigning getSalaryUnit() to a primitive
     * double unboxes it and throws NullPointerException when it is null.
     */
    private Double salaryUnit;//兼职单价
    private ChineseMode salaryTimeUnit;//工资单位
    /**
     * townId is a boxed Long for the same reason: it can be null, and unboxing a null throws
     * NullPointerException.
     */
    private Long townId;
    private int areaId;
    /**
     * addressBuilding starts as the empty string, unlike addressDetail, which starts as null.
     */
    private String addressBuilding = "";
    private String distance;//距离
    private String distanceText;
    private String entryDeadline;//允许报名截止时间
    private String healthRequire;//健康证
    private String createTime;//发布时间
    private String duration;//兼职时长
    private String partJobImg;//logo
    /**
     * partJobTags is returned as stored with no null guard, unlike welfareList.
     */
    private List<String> partJobTags;//标签
    private String targetUrl;//点击跳转链接
    /**
     * welfareList may be null internally; getWelfareList substitutes an empty list on read.
     */
    private List<ImageV0> welfareList;//福利列表
    private String subhead;//副标题
    private boolean hasAdvanceApply;//是否预约
    private String jobApplyStartTime;//预约时间
    private double bondMoney;//保证金
    private String jobApplyStartTimeStr;//兼职开始时间
    private String salaryTicketDesc;//时薪券倍数的文字描述
    private String companyStarCount;//企业综合评分
    private ApplyResponseParam applyResponseParam;
    private int partJobStatus;//岗位状态
    private String partJobImage;//分享卡片的消息预览
    /**
     * The explicit 0 equals the int default, so an unset diploma and a diploma set to 0 look the
     * same.
     */
    private int diploma = 0;//学历要求
    private String buttonStatus;//按钮状态
    private String secureTips;

    /**
     * salaryVO is declared below its accessors. Java lets methods use a field declared later in
     * the class body.
     */
    public SalaryEntity getSalaryVO() {
        return salaryVO;
    }

    public void setSalaryVO(SalaryEntity salaryVO) {
        this.salaryVO = salaryVO;
    }

    /**
     * salaryVO does not appear in toString, so a logged record shows nothing of it.
     */
    private SalaryEntity salaryVO;

    /*确认团报名传给H5的参数h5路由地址*/
    private String qingtuanbaoProctionUrl;

    /*质量保证金模板*/
    public String secureTipsImage;
    /**
     * template is not printed by toString. Building a Template needs an enclosing instance, as in
     * record.new Template(), because Template is a non-static inner class.
     */
    private Template template;

    public String getQingtuanbaoProctionUrl() {
        return qingtuanbaoProctionUrl;
    }

    public void setQingtuanbaoProctionUrl(String qingtuanbaoProctionUrl) {
        this.qingtuanbaoProctionUrl = qingtuanbaoProctionUrl;
    }

    /**
     * When welfareList is null this returns a new empty list on every call without storing it. A
     * call like getWelfareList().add(x) is therefore lost, and a second getWelfareList().size()
     * still gives 0. Use setWelfareList to keep items.
     */
    public List<ImageV0> getWelfareList() {
        if (welfareList == null) return new ArrayList<>();
        return welfareList;
    }

    /**
     * Passing null is allowed; afterwards getWelfareList returns an empty list again rather than
     * null.
     */
    public void setWelfareList(List<ImageV0> welfareList) {
        this.welfareList = welfareList;
    }

    /**
     * jobLineType defaults to 0, its accessors sit near the end of the class, and it is not in
     * toString.
     */
    private int jobLineType;

    /**
     * activityId is declared after this getter, defaults to 0 when unset, and is left out of
     * toString.
     */
    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    private long activityId;//活动ID

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public long getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(long jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public long getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(long partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The returned TownVO is the stored object itself, so changes made through it change this
     * record.
     */
    public TownVO getPublishTown() {
        return publishTown;
    }

    public void setPublishTown(TownVO publishTown) {
        this.publishTown = publishTown;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public KVBean getCategory() {
        return category;
    }

    public void setCategory(KVBean category) {
        this.category = category;
    }

    public KVBean getClearingForm() {
        return clearingForm;
    }

    public void setClearingForm(KVBean clearingForm) {
        this.clearingForm = clearingForm;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public KVBean getCompanyType() {
        return companyType;
    }

    public void setCompanyType(KVBean companyType) {
        this.companyType = companyType;
    }

    public String getContentPrompt() {
        return contentPrompt;
    }

    public void setContentPrompt(String contentPrompt) {
        this.contentPrompt = contentPrompt;
    }

    public KVBean getCycleType() {
        return cycleType;
    }

    public void setCycleType(KVBean cycleType) {
        this.cycleType = cycleType;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    /**
     * Boolean getters use the is prefix on the whole field name, so the property read here is
     * hasApply, giving isHasApply rather than hasApply().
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

    public int getPartJobFavoriteId() {
        return partJobFavoriteId;
    }

    public void setPartJobFavoriteId(int partJobFavoriteId) {
        this.partJobFavoriteId = partJobFavoriteId;
    }

    public String getHeightRequire() {
        return heightRequire;
    }

    public void setHeightRequire(String heightRequire) {
        this.heightRequire = heightRequire;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public KVBean getSexRequire() {
        return sexRequire;
    }

    public void setSexRequire(KVBean sexRequire) {
        this.sexRequire = sexRequire;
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

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getJobDateDesc() {
        return jobDateDesc;
    }

    public void setJobDateDesc(String jobDateDesc) {
        this.jobDateDesc = jobDateDesc;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public int getApplyBalance() {
        return applyBalance;
    }

    public void setApplyBalance(int applyBalance) {
        this.applyBalance = applyBalance;
    }

    public String getApplyBeginTime() {
        return applyBeginTime;
    }

    public void setApplyBeginTime(String applyBeginTime) {
        this.applyBeginTime = applyBeginTime;
    }

    /**
     * Returns the stored value unchanged; no conversion or clamping is applied, so a negative
     * value set earlier comes back negative.
     */
    public long getApplyCountdown() {
        return applyCountdown;
    }

    public void setApplyCountdown(long applyCountdown) {
        this.applyCountdown = applyCountdown;
    }

    public boolean isExpendApplyNum() {
        return expendApplyNum;
    }

    public void setExpendApplyNum(boolean expendApplyNum) {
        this.expendApplyNum = expendApplyNum;
    }

    /**
     * May return null, and the list is the stored instance, not a copy.
     */
    public List<CompanyImage> getJobPhotos() {
        return jobPhotos;
    }

    public void setJobPhotos(List<CompanyImage> jobPhotos) {
        this.jobPhotos = jobPhotos;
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

    public boolean isNeedHeight() {
        return needHeight;
    }

    public void setNeedHeight(boolean needHeight) {
        this.needHeight = needHeight;
    }

    public boolean isNeedHealth() {
        return needHealth;
    }

    public void setNeedHealth(boolean needHealth) {
        this.needHealth = needHealth;
    }

    public boolean isNeedInterview() {
        return needInterview;
    }

    public void setNeedInterview(boolean needInterview) {
        this.needInterview = needInterview;
    }

    public String getPartJobApplyStatus() {
        return partJobApplyStatus;
    }

    public void setPartJobApplyStatus(String partJobApplyStatus) {
        this.partJobApplyStatus = partJobApplyStatus;
    }

    public String getQualityBackground() {
        return qualityBackground;
    }

    public void setQualityBackground(String qualityBackground) {
        this.qualityBackground = qualityBackground;
    }

    public String getQualityUrl() {
        return qualityUrl;
    }

    public void setQualityUrl(String qualityUrl) {
        this.qualityUrl = qualityUrl;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public ShareContentClassifys getShareContentClassifys() {
        return shareContentClassifys;
    }

    public void setShareContentClassifys(ShareContentClassifys shareContentClassifys) {
        this.shareContentClassifys = shareContentClassifys;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SignUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<SignUserEntity> users) {
        this.users = users;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public long getJobFlashId() {
        return jobFlashId;
    }

    public void setJobFlashId(long jobFlashId) {
        this.jobFlashId = jobFlashId;
    }

    /**
     * buyingPatterns defaults to false, the primitive boolean default, when the record never sets
     * it.
     */
    public boolean isBuyingPatterns() {
        return buyingPatterns;
    }

    public void setBuyingPatterns(boolean buyingPatterns) {
        this.buyingPatterns = buyingPatterns;
    }

    public String getAnnouncedTime() {
        return announcedTime;
    }

    public void setAnnouncedTime(String announcedTime) {
        this.announcedTime = announcedTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getEntryCountDown() {
        return entryCountDown;
    }

    public void setEntryCountDown(long entryCountDown) {
        this.entryCountDown = entryCountDown;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImgAfter() {
        return shareImgAfter;
    }

    public void setShareImgAfter(String shareImgAfter) {
        this.shareImgAfter = shareImgAfter;
    }

    public String getShareImgBefore() {
        return shareImgBefore;
    }

    public void setShareImgBefore(String shareImgBefore) {
        this.shareImgBefore = shareImgBefore;
    }

    public String getShareToast() {
        return shareToast;
    }

    public void setShareToast(String shareToast) {
        this.shareToast = shareToast;
    }

    public String getPartJobLogo() {
        return partJobLogo;
    }

    public void setPartJobLogo(String partJobLogo) {
        this.partJobLogo = partJobLogo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Boxed return: callers comparing with == against another Double compare references, so use
     * equals or unbox after a null check.
     */
    public Double getSalaryUnit() {
        return salaryUnit;
    }

    public void setSalaryUnit(Double salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    public ChineseMode getSalaryTimeUnit() {
        return salaryTimeUnit;
    }

    public void setSalaryTimeUnit(ChineseMode salaryTimeUnit) {
        this.salaryTimeUnit = salaryTimeUnit;
    }

    /**
     * Same boxing rule as getSalaryUnit: null is a legal result and must be checked before
     * unboxing.
     */
    public Long getTownId() {
        return townId;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the empty string by default, so callers only see null here after
     * setAddressBuilding(null).
     */
    public String getAddressBuilding() {
        return addressBuilding;
    }

    public void setAddressBuilding(String addressBuilding) {
        this.addressBuilding = addressBuilding;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * A null distanceText is returned as the empty string, so callers can call length() or
     * isEmpty() safely. The separate distance field has no such guard.
     */
    public String getDistanceText() {
        return distanceText == null ? "" : distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public String getEntryDeadline() {
        return entryDeadline;
    }

    public void setEntryDeadline(String entryDeadline) {
        this.entryDeadline = entryDeadline;
    }

    public String getHealthRequire() {
        return healthRequire;
    }

    public void setHealthRequire(String healthRequire) {
        this.healthRequire = healthRequire;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPartJobImg() {
        return partJobImg;
    }

    public void setPartJobImg(String partJobImg) {
        this.partJobImg = partJobImg;
    }

    /**
     * Returns the stored list itself, possibly null; elements added through it change this record.
     */
    public List<String> getPartJobTags() {
        return partJobTags;
    }

    public void setPartJobTags(List<String> partJobTags) {
        this.partJobTags = partJobTags;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public boolean isHasAdvanceApply() {
        return hasAdvanceApply;
    }

    public void setHasAdvanceApply(boolean hasAdvanceApply) {
        this.hasAdvanceApply = hasAdvanceApply;
    }

    public String getJobApplyStartTime() {
        return jobApplyStartTime;
    }

    public void setJobApplyStartTime(String jobApplyStartTime) {
        this.jobApplyStartTime = jobApplyStartTime;
    }

    /**
     * bondMoney is a primitive double defaulting to 0.0, so an unset amount and a zero amount look
     * the same.
     */
    public double getBondMoney() {
        return bondMoney;
    }

    public void setBondMoney(double bondMoney) {
        this.bondMoney = bondMoney;
    }

    public String getJobApplyStartTimeStr() {
        return jobApplyStartTimeStr;
    }

    public void setJobApplyStartTimeStr(String jobApplyStartTimeStr) {
        this.jobApplyStartTimeStr = jobApplyStartTimeStr;
    }

    public String getSalaryTicketDesc() {
        return salaryTicketDesc;
    }

    public void setSalaryTicketDesc(String salaryTicketDesc) {
        this.salaryTicketDesc = salaryTicketDesc;
    }

    public String getCompanyStarCount() {
        return companyStarCount;
    }

    public void setCompanyStarCount(String companyStarCount) {
        this.companyStarCount = companyStarCount;
    }

    public WorkSecondClassEntity getClassification() {
        return classification;
    }

    public void setClassification(WorkSecondClassEntity classification) {
        this.classification = classification;
    }

    public ApplyResponseParam getApplyResponseParam() {
        return applyResponseParam;
    }

    public void setApplyResponseParam(ApplyResponseParam applyResponseParam) {
        this.applyResponseParam = applyResponseParam;
    }

    public int getPartJobStatus() {
        return partJobStatus;
    }

    public void setPartJobStatus(int partJobStatus) {
        this.partJobStatus = partJobStatus;
    }

    public String getPartJobImage() {
        return partJobImage;
    }

    public void setPartJobImage(String partJobImage) {
        this.partJobImage = partJobImage;
    }

    /**
     * miniAppShare is declared further down and is not printed by toString.
     */
    public String getMiniAppShare() {
        return miniAppShare;
    }

    public void setMiniAppShare(String miniAppShare) {
        this.miniAppShare = miniAppShare;
    }

    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    /**
     * Defaults to null; getMiniAppShare returns it unchanged.
     */
    private String miniAppShare;//路径h5分享

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    /**
     * Builds one string from most fields in declaration order. String concatenation prints null
     * references as the word null, so a fresh instance prints title='null' but shareToast='' and
     * addressBuilding=''. Nested objects and lists are printed with their own toString, so output
     * grows with the size of users and jobPhotos. salaryVO, qingtuanbaoProctionUrl,
     * secureTipsImage, template, welfareList, jobLineType, activityId, distanceText, miniAppShare,
     * buttonStatus and secureTips are not included; add a field here by hand if it should appear
     * in logs.
     */
    @Override
    public String toString() {
        // Quoted entries are the String fields; diploma is an int but is also printed inside
        // quotes, for example diploma='0'.
        return "WorkDetailEntity{" +
                "partJobId=" + partJobId +
                ", jobTypeId=" + jobTypeId +
                ", partJobApplyId=" + partJobApplyId +
                ", title='" + title + '\'' +
                ", publishTown=" + publishTown +
                ", addressDetail='" + addressDetail + '\'' +
                ", bonus='" + bonus + '\'' +
                ", category=" + category +
                ", clearingForm=" + clearingForm +
                ", company=" + company +
                ", companyType=" + companyType +
                ", contentPrompt='" + contentPrompt + '\'' +
                ", cycleType=" + cycleType +
                ", deadline='" + deadline + '\'' +
                ", entryCount=" + entryCount +
                ", hasApply=" + hasApply +
                ", hasFavorite=" + hasFavorite +
                ", partJobFavoriteId=" + partJobFavoriteId +
                ", heightRequire='" + heightRequire + '\'' +
                ", interviewAddress='" + interviewAddress + '\'' +
                ", interviewTime='" + interviewTime + '\'' +
                ", sexRequire=" + sexRequire +
                ", jobCount=" + jobCount +
                ", jobTime='" + jobTime + '\'' +
                ", jobDate='" + jobDate + '\'' +
                ", jobDateDesc='" + jobDateDesc + '\'' +
                ", jobDesc='" + jobDesc + '\'' +
                ", applyBalance=" + applyBalance +
                ", applyBeginTime='" + applyBeginTime + '\'' +
                ", applyCountdown=" + applyCountdown +
                ", expendApplyNum=" + expendApplyNum +
                ", jobPhotos=" + jobPhotos +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", needHeight=" + needHeight +
                ", needHealth=" + needHealth +
                ", needInterview=" + needInterview +
                ", partJobApplyStatus='" + partJobApplyStatus + '\'' +
                ", qualityBackground='" + qualityBackground + '\'' +
                ", qualityUrl='" + qualityUrl + '\'' +
                ", salary='" + salary + '\'' +
                ", shareContentClassifys=" + shareContentClassifys +
                ", sharePicture='" + sharePicture + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", status='" + status + '\'' +
                ", users=" + users +
                ", welfare='" + welfare + '\'' +
                ", jobFlashId=" + jobFlashId +
                ", buyingPatterns=" + buyingPatterns +
                ", announcedTime='" + announcedTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", entryCountDown=" + entryCountDown +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImgAfter='" + shareImgAfter + '\'' +
                ", shareImgBefore='" + shareImgBefore + '\'' +
                ", shareToast='" + shareToast + '\'' +
                ", classification=" + classification +
                ", partJobLogo='" + partJobLogo + '\'' +
                ", viewCount=" + viewCount +
                ", salaryUnit=" + salaryUnit +
                ", salaryTimeUnit=" + salaryTimeUnit +
                ", townId=" + townId +
                ", areaId=" + areaId +
                ", addressBuilding='" + addressBuilding + '\'' +
                ", distance='" + distance + '\'' +
                ", entryDeadline='" + entryDeadline + '\'' +
                ", healthRequire='" + healthRequire + '\'' +
                ", createTime='" + createTime + '\'' +
                ", duration='" + duration + '\'' +
                ", partJobImg='" + partJobImg + '\'' +
                ", partJobTags=" + partJobTags +
                ", targetUrl='" + targetUrl + '\'' +
                ", subhead='" + subhead + '\'' +
                ", hasAdvanceApply=" + hasAdvanceApply +
                ", jobApplyStartTime='" + jobApplyStartTime + '\'' +
                ", bondMoney=" + bondMoney +
                ", jobApplyStartTimeStr='" + jobApplyStartTimeStr + '\'' +
                ", salaryTicketDesc='" + salaryTicketDesc + '\'' +
                ", companyStarCount='" + companyStarCount + '\'' +
                ", applyResponseParam=" + applyResponseParam +
                ", partJobStatus=" + partJobStatus +
                ", partJobImage='" + partJobImage + '\'' +
                ", diploma='" + diploma + '\'' +
                '}';
    }

    /**
     * Plain int accessor; the value defaults to 0 and is never derived from other fields.
     */
    public int getJobLineType() {
        return jobLineType;
    }

    public void setJobLineType(int jobLineType) {
        this.jobLineType = jobLineType;
    }

    /**
     * This secureTips is independent of Template.secureTips; no code copies one into the other.
     */
    public String getSecureTips() {
        return secureTips;
    }

    public void setSecureTips(String secureTips) {
        this.secureTips = secureTips;
    }

    /**
     * Template is a non-static inner class, so each instance keeps a hidden reference to its
     * enclosing WorkDetailEntity. Java serialization of a Template therefore also writes that
     * enclosing record, and it has to be created through an existing outer instance.
     */
    @Keep
    public class Template implements Serializable {
        private String backgroundUrl;
        private String secureTips;
        private String subTitle;
        /**
         * templateId is a primitive int, so a template whose id was never set reports 0.
         */
        private int templateId;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getSecureTips() {
            return secureTips;
        }

        public void setSecureTips(String secureTips) {
            this.secureTips = secureTips;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }
    }

    /**
     * ImageV0 is also a non-static inner class, so creating one needs an enclosing record, and
     * serializing one carries that record along. Its three getters never return null.
     */
    public class ImageV0 implements Serializable {
        private String imageMax;
        private String imageMin;
        private String imageName;
        /**
         * A null imageName comes back as the empty string; for example, an ImageV0 built with only
         * imageMax set returns "" here.
         */
        public String getImageName() {
            return imageName == null ? "" : imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        /**
         * Null is mapped to the empty string, so an image entry with no large picture yields ""
         * rather than null.
         */
        public String getImageMax() {
            return imageMax == null ? "" : imageMax;
        }

        public void setImageMax(String imageMax) {
            this.imageMax = imageMax;
        }

        /**
         * Same null-to-empty rule as getImageMax; setImageMin(null) still makes this getter return
         * "".
         */
        public String getImageMin() {
            return imageMin == null ? "" : imageMin;
        }

        public void setImageMin(String imageMin) {
            this.imageMin = imageMin;
        }
    }

    /**
     * Returns null when no template was set; there is no empty fallback as there is for
     * welfareList.
     */
    public Template getTemplate() {
        return template;
    }

    /**
     * Stores the reference as given, so a Template taken from another record keeps its hidden link
     * to that other record.
     */
    public void setTemplate(Template template) {
        this.template = template;
    }
}
