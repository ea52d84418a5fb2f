/*
 * Serializable education entry with KVBean education and school types, plus string fields that all
 * default to empty.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class UserEduBean implements Serializable {
    public KVBean educationType;
    public KVBean schoolType;
    public String schoolId = "";
    public String schoolName = "";
    public String major = "";
    public String startYear = "";
    public String userEducationId = "";
    public String townId = "";
    public String townName = "";

    public boolean add = false;

    /**
     * Returns true only when school name, major and start year are all empty and the education
     * type or its value is missing. Any one filled field gives false, e.g. only major set returns
     * false.
     */
    public boolean leakInfo(){//缺少信息

        if(TextUtils.isEmpty(schoolName)//缺学校名称
                &&TextUtils.isEmpty(major)//缺专业
                &&TextUtils.isEmpty(startYear)//缺入校/离校时间
                &&(educationType == null || TextUtils.isEmpty(educationType.value))  //缺学历
                ){
            return  true;
        }
        return false;
    }

}
