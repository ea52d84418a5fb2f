/*
 * Collects education details for a request and turns them into a string map of parameters. toMap
 * adds only the fields that are non-null and non-empty, so unset fields are left out of the map
 * rather than sent as blanks.
 */
package com.renmevex.bnzpnew.me.service.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EducationParams {
    public String schoolType;
    public String schoolId;//学校id
    public String major;
    public String startYear;//入学时间
    public String educationType;
    public String schoolTownId;//所在城市

    /**
     * Builds a new HashMap on each call. With all six fields empty the result is an empty map;
     * with only schoolId set to "12" it holds one entry.
     */
    public Map<String, String> toMap() {
        Map<String, String> schoolParams = new HashMap<>();
        if (!TextUtils.isEmpty(schoolType)) {
            schoolParams.put("schoolType", schoolType);
        }
        if (!TextUtils.isEmpty(schoolId)) {
            schoolParams.put("schoolId", schoolId);
        }
        if (!TextUtils.isEmpty(major)) {
            schoolParams.put("major", major);
        }
        if (!TextUtils.isEmpty(startYear)) {
            schoolParams.put("startYear", startYear);
        }
        if (!TextUtils.isEmpty(educationType)) {
            schoolParams.put("educationType", educationType);
        }
        if (!TextUtils.isEmpty(schoolTownId)) {
            schoolParams.put("schoolTownId", schoolTownId);
        }
        return schoolParams;
    }
}
