/*
 * Serializable user profile exposed as public fields: contact details, school and education,
 * practices, certificates, photos, tags, application statistics, integral tasks and scores. Five
 * lists start as empty ArrayLists, while userEducations, userTags, integralTask and
 * personalVariableMenu start null. The three sex helpers at the end read only the key of the sex
 * KVBean.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.PhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class UserBean implements Serializable {
    public int openResume;
    public boolean status; // 用户的认证状态
    public String authenticateStatus; // 用户的认证状态

    public int applyCount = 0; // 申请记录
    public int favoriteCount = 0; //收藏记录

    public int applyNumber = 0;//申请报名次数


    public String evaluationStar; // 评级
    public int schoolId;
    public String schoolName; // 学校名称

    public String email = "";   // 邮箱
    public String headImg = ""; //  图片
    public String healthCertificate = "";   // 健康证
    public boolean haveHealthCertificate;


    public String introduction = "";    // 自我介绍

    public String money = "";   // 金钱
    public String name = "";    // 名字

    public List<PracticeBean> socialPractices = new ArrayList<>(); //社会实践

    public List<PracticeBean> userSchoolPractices = new ArrayList<>(); //学校实践


    public List<CertificateBean> userCertificates = new ArrayList<>();// 证书信息
    public String schoolType;// 在校学生/社会人士


    public UserEduBean userEducation;// 学历信息
    public List<UserEduBean> userEducations;

    public List<PhotoBean> userImages = new ArrayList<>(); // 用户相册

    public String birthday = "";// 生日
    public int profession = 0;// 职业
    public List<Integer> userFreeTimeMatchIds = new ArrayList<>();// 空闲时间

    public int userId = 0;// 用户id


    public List<UserTagVos> userTags;// 标签列表

    public KVBean sex; // 性别

    public String resumeFinishTitle;

    public UserApplyStatisticBean userApplyStatistics; // 申请信息统计
    public List<IntTask> integralTask;
    public String score;

    public int zmScore; // 芝麻信用
    public String wechatContact; // 微信联系方式
    public String qqContact; // qq联系方式

    public String midSource = ""; //渠道来源

    public List<PersonalVariableMenu> personalVariableMenu;

    public String userUuid;

    public int practiceSurplusNum;//剩余实习次数

    public TaskScoreEntity taskScore; //任务分数

    public String mobile = "";

    public boolean perfectResume;




    /**
     * Nested task entry with a finish value, score text and task sign; because it is static, it
     * can be created without any UserBean.
     */
    @Keep
    public static class IntTask implements Serializable {
        public int finish;
        public String score;
        public String taskSign;
    }

    /**
     * Compares the stored key with the exact uppercase literal, so a null sex, a null key or
     * another case all give false, e.g. key "male" returns false.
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
