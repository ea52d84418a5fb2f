/*
 * Serializable profile of a user as returned by the resume update endpoint, covering contact
 * details, resume text, counters, school data, sex and a list of point tasks. Fields from the
 * commented sample start as empty strings or zero, and the free-time list starts as an empty list.
 * The later fields start null, false or zero. Three helpers read the sex key to tell male, female
 * and other apart. Getters return the stored objects themselves, so changing a returned list
 * changes this bean.
 */
package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.KVBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class UserBean implements Serializable {


    /**
     * applyCount : 0
     * email :
     * headImg :
     * healthCertificate :
     * introduction :
     * money :
     * name :
     * birthday :
     * profession : 0
     * userFreeTimeMatchIds : []
     * userId : 0
     * favoriteCount : 0
     * applyNumber : 0
     * midSource :
     * mobile :
     */
    private int applyCount = 0;
    /**
     * Empty-string defaults mean these getters return an empty string rather than null until a
     * setter stores something else, including null.
     */
    private String email = "";
    private String headImg = "";
    private String healthCertificate = "";
    private String introduction = "";
    private String money = "";
    private String name = "";
    private String birthday = "";
    private int profession = 0;
    /**
     * Starts as an empty mutable list, so a caller can add ids to the returned list without a null
     * check; setUserFreeTimeMatchIds replaces it, possibly with null.
     */
    private List<Integer> userFreeTimeMatchIds = new ArrayList<>();
    private int userId = 0;
    private int favoriteCount = 0;
    private int applyNumber = 0;
    private String midSource = "";
    private String mobile = "";

    /**
     * Unlike the fields above, these have no initializer, so strings and sex start null, numbers
     * start at 0 and flags start false.
     */
    private int practiceSurplusNum;
    /**
     * Sex is a key-value object; only its key is compared, by isMale, isFemale and isOther.
     */
    private KVBean sex;
    private boolean status;
    private String userUuid;
    private int zmScore;

    private String authenticateStatus;

    private String evaluationStar;
    private int schoolId;
    private String schoolName;
    private String schoolType;
    private boolean perfectResume;
    private boolean haveHealthCertificate;
    /**
     * Null until set, unlike userFreeTimeMatchIds, so callers must check it before iterating.
     */
    private List<IntTask> integralTask;

    /**
     * A non-static inner class, so each IntTask needs an enclosing UserBean, as in bean.new
     * IntTask(), and holds a reference to it.
     */
    public class IntTask {

        /**
         * finish is an int rather than a flag, and its values are not interpreted here.
         */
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
    }

    /**
     * The score field is declared below these accessors; Java allows this, and its value starts
     * null.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    private String score;

    private String resumeFinishTitle ;

    public String getResumeFinishTitle() {
        return resumeFinishTitle;
    }

    public void setResumeFinishTitle(String resumeFinishTitle) {
        this.resumeFinishTitle = resumeFinishTitle;
    }

    /**
     * openResume is an int, not a boolean like perfectResume, and starts at 0.
     */
    private int openResume;

    public int getOpenResume() {
        return openResume;
    }

    public void setOpenResume(int openResume) {
        this.openResume = openResume;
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

    public int getPracticeSurplusNum() {
        return practiceSurplusNum;
    }

    public void setPracticeSurplusNum(int practiceSurplusNum) {
        this.practiceSurplusNum = practiceSurplusNum;
    }

    public KVBean getSex() {
        return sex;
    }

    public void setSex(KVBean sex) {
        this.sex = sex;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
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


    public List<Integer> getUserFreeTimeMatchIds() {
        // Returns the stored list itself, not a copy, so edits to it change this bean.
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

    public List<IntTask> getIntegralTask() {
        return integralTask;
    }

    public void setIntegralTask(List<IntTask> integralTask) {
        this.integralTask = integralTask;
    }

    /**
     * True only for a non-null sex whose key is exactly MALE. The comparison is case-sensitive, so
     * male gives false, and calling equals on the literal avoids a crash on a null key.
     */
    public boolean isMale() {
        return this.sex != null && "MALE".equals(this.sex.getKey());
    }

    /**
     * Same check for FEMALE. For any one key at most one of the three helpers is true, and all
     * three are false when sex is null.
     */
    public boolean isFemale() {
        return this.sex != null && "FEMALE".equals(this.sex.getKey());
    }

    /**
     * 性别是否为 OTHER
     */
    public boolean isOther() {
        // Matches the literal OTHER; any key other than MALE, FEMALE or OTHER makes all three
        // helpers false.
        return this.sex != null && "OTHER".equals(this.sex.getKey());
    }

}
