/*
 * Serializable user profile held in private fields, each with a plain getter and setter that read
 * or assign the field without checks or copies. It has the same fields as UserBean except
 * wechatContact and qqContact, and its IntTask adds button text, a jump URL and a show flag. Five
 * lists start as empty ArrayLists and the other four start null. Several strings start empty while
 * others start null. The three sex helpers at the end read the key of the stored KVBean.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.PhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class UserEntity implements Serializable {

	private int openResume;
	/**
	 * This boolean and the authenticateStatus string below are separate fields, stored and set
	 * independently by their own setters.
	 */
	private boolean status; // 用户的认证状态
	private String authenticateStatus; // 用户的认证状态

	/**
	 * The counters start at 0, so an entity with no data set reports zero applications and
	 * favorites.
	 */
	private int applyCount = 0; // 申请记录
	private int favoriteCount = 0; //收藏记录

	private int applyNumber = 0;//申请报名次数


	private String evaluationStar; // 评级
	private int schoolId;

	private String email = "";   // 邮箱
	private String headImg = ""; //  图片
	private String healthCertificate = "";   // 健康证
	private boolean haveHealthCertificate;


	private String introduction = "";    // 自我介绍

	private String money = "";   // 金钱
	private String name = "";    // 名字

	/**
	 * Starts as a fresh empty list. setSocialPractices replaces it with the caller's list
	 * reference rather than copying entries in.
	 */
	private List<PracticeBean> socialPractices = new ArrayList<>(); //社会实践

	private List<PracticeBean> userSchoolPractices = new ArrayList<>(); //学校实践


	private List<CertificateBean> userCertificates = new ArrayList<>();// 证书信息
	private String schoolType;// 在校学生/社会人士


	private UserEduBean userEducation;// 学历信息
	/**
	 * Starts null, unlike the practice and certificate lists, so readers must null-check it before
	 * iterating.
	 */
	private List<UserEduBean> userEducations;

	private List<PhotoBean> userImages = new ArrayList<>(); // 用户相册

	private String birthday = "";// 生日
	private int profession = 0;// 职业
	private List<Integer> userFreeTimeMatchIds = new ArrayList<>();// 空闲时间

	private int userId = 0;// 用户id


	private List<UserTagVos> userTags;// 标签列表

	/**
	 * While null, isMale, isFemale and isOther all return false.
	 */
	private KVBean sex; // 性别

	private String resumeFinishTitle;

	private UserApplyStatisticBean userApplyStatistics; // 申请信息统计
	private List<IntTask> integralTask;
	private String score;

	private int zmScore; // 芝麻信用

	private String midSource = ""; //渠道来源

	private List<PersonalVariableMenu> personalVariableMenu;

	private String userUuid;

	private int practiceSurplusNum;//剩余实习次数

	private TaskScoreEntity taskScore; //任务分数

	private String mobile = "";

	private boolean perfectResume;


	/**
	 * Inner, non-static class, so each instance holds a reference to an enclosing UserEntity and
	 * is created through one, as in entity.new IntTask(). Serializing an IntTask also writes out
	 * that enclosing entity.
	 */
	public class IntTask implements Serializable {
		private int finish;
		private String score;
		private String taskSign;

		public void setFinish(int finish) {
			this.finish = finish;
		}

		public int getFinish() {
			return finish;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getScore() {
			return score;
		}

		public void setTaskSign(String taskSign) {
			this.taskSign = taskSign;
		}

		public String getTaskSign() {
			return taskSign;
		}

		/**
		 * Unlike finish, score and taskSign, these three are public and are read and written
		 * directly, with no accessor.
		 */
		public String bntContent;

		public String jumpUrl;
		public boolean show;
	}

	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getHealthCertificate() {
		return healthCertificate;
	}

	public void setHealthCertificate(String healthCertificate) {
		this.healthCertificate = healthCertificate;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOpenResume() {
		return openResume;
	}

	public void setOpenResume(int openResume) {
		this.openResume = openResume;
	}

	/**
	 * This list has no default, so the getter returns null until setPersonalVariableMenu is
	 * called.
	 */
	public List<PersonalVariableMenu> getPersonalVariableMenu() {
		return personalVariableMenu;
	}

	public void setPersonalVariableMenu(List<PersonalVariableMenu> personalVariableMenu) {
		this.personalVariableMenu = personalVariableMenu;
	}

	public int getPracticeSurplusNum() {
		return practiceSurplusNum;
	}

	public void setPracticeSurplusNum(int practiceSurplusNum) {
		this.practiceSurplusNum = practiceSurplusNum;
	}

	/**
	 * Returns the stored KVBean itself.
	 */
	public KVBean getSex() {
		// Changing the returned bean's key changes what isMale, isFemale and isOther report.
		return sex;
	}

	public void setSex(KVBean sex) {
		this.sex = sex;
	}

	/**
	 * Returns the live list, so adding or removing entries through it changes this entity.
	 */
	public List<PracticeBean> getSocialPractices() {
		return socialPractices;
	}

	/**
	 * Stores the reference as given. Passing null replaces the default empty list, so later
	 * getSocialPractices calls return null.
	 */
	public void setSocialPractices(List<PracticeBean> socialPractices) {
		this.socialPractices = socialPractices;
	}

	public List<PracticeBean> getUserSchoolPractices() {
		return userSchoolPractices;
	}

	public void setUserSchoolPractices(List<PracticeBean> userSchoolPractices) {
		this.userSchoolPractices = userSchoolPractices;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public TaskScoreEntity getTaskScore() {
		return taskScore;
	}

	public void setTaskScore(TaskScoreEntity taskScore) {
		this.taskScore = taskScore;
	}

	public List<CertificateBean> getUserCertificates() {
		return userCertificates;
	}

	public void setUserCertificates(List<CertificateBean> userCertificates) {
		this.userCertificates = userCertificates;
	}

	public UserEduBean getUserEducation() {
		return userEducation;
	}

	public void setUserEducation(UserEduBean userEducation) {
		this.userEducation = userEducation;
	}

	/**
	 * Returns null until a list is set, because this field has no default.
	 */
	public List<UserEduBean> getUserEducations() {
		return userEducations;
	}

	public void setUserEducations(List<UserEduBean> userEducations) {
		this.userEducations = userEducations;
	}

	public List<PhotoBean> getUserImages() {
		return userImages;
	}

	public void setUserImages(List<PhotoBean> userImages) {
		this.userImages = userImages;
	}

	public List<UserTagVos> getUserTags() {
		return userTags;
	}

	public void setUserTags(List<UserTagVos> userTags) {
		this.userTags = userTags;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}

	public int getZmScore() {
		return zmScore;
	}

	public void setZmScore(int zmScore) {
		this.zmScore = zmScore;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getProfession() {
		return profession;
	}

	public void setProfession(int profession) {
		this.profession = profession;
	}

	public String getAuthenticateStatus() {
		return authenticateStatus;
	}

	public void setAuthenticateStatus(String authenticateStatus) {
		this.authenticateStatus = authenticateStatus;
	}

	/**
	 * Returns the live list of ids, so changes made through it are seen by every later reader of
	 * this entity.
	 */
	public List<Integer> getUserFreeTimeMatchIds() {
		return userFreeTimeMatchIds;
	}

	public void setUserFreeTimeMatchIds(List<Integer> userFreeTimeMatchIds) {
		this.userFreeTimeMatchIds = userFreeTimeMatchIds;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getEvaluationStar() {
		return evaluationStar;
	}

	public void setEvaluationStar(String evaluationStar) {
		this.evaluationStar = evaluationStar;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * Reads the schoolName field declared near the end of the class; Java allows a field to be
	 * declared after the methods that use it.
	 */
	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolType() {
		return schoolType;
	}

	public void setSchoolType(String schoolType) {
		this.schoolType = schoolType;
	}

	public boolean isPerfectResume() {
		return perfectResume;
	}

	public void setPerfectResume(boolean perfectResume) {
		this.perfectResume = perfectResume;
	}

	public int getApplyNumber() {
		return applyNumber;
	}

	public void setApplyNumber(int applyNumber) {
		this.applyNumber = applyNumber;
	}

	public String getMidSource() {
		return midSource;
	}

	public void setMidSource(String midSource) {
		this.midSource = midSource;
	}

	/**
	 * Reports only the boolean flag; it is not derived from whether healthCertificate is empty.
	 */
	public boolean isHaveHealthCertificate() {
		return haveHealthCertificate;
	}

	public void setHaveHealthCertificate(boolean haveHealthCertificate) {
		this.haveHealthCertificate = haveHealthCertificate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public UserApplyStatisticBean getUserApplyStatistics() {
		return userApplyStatistics;
	}

	public void setUserApplyStatistics(UserApplyStatisticBean userApplyStatistics) {
		this.userApplyStatistics = userApplyStatistics;
	}

	/**
	 * Returns null until set. Each element is an inner IntTask bound to some enclosing UserEntity.
	 */
	public List<IntTask> getIntegralTask() {
		return integralTask;
	}

	public void setIntegralTask(List<IntTask> integralTask) {
		this.integralTask = integralTask;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getResumeFinishTitle() {
		return resumeFinishTitle;
	}

	public void setResumeFinishTitle(String resumeFinishTitle) {
		this.resumeFinishTitle = resumeFinishTitle;
	}

	/**
	 * Starts null, unlike the empty-string defaults of email, name and mobile, so getSchoolName
	 * returns null until set.
	 */
	private String schoolName;//学校名称


	/**
	 * Matches only the exact literal "MALE"; a key of "male" or a null key gives false.
	 */
	public boolean isMale() {
		return sex != null && "MALE".equals(sex.key);
	}

	/**
	 * Same check against "FEMALE"; because each helper compares with a different literal, at most
	 * one of the three is true.
	 */
	public boolean isFemale() {
		return sex != null && "FEMALE".equals(sex.key);
	}

	/**
	 * Same check against "OTHER"; a key outside the three literals leaves all helpers false.
	 */
	public boolean isOther() {
		return sex != null && "OTHER".equals(sex.key);
	}

}
