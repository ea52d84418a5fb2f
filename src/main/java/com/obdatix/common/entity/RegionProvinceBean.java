/*
 * Public-field province record holding its id, its name and the list of towns inside it.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 区域对象
 */
@Keep
public class RegionProvinceBean {
    /**
     * 省份信息
     */
    public int provinceId;
    public String provinceName;
    /**
     * 省内城市
     */
    public List<RegionTownsBean> towns;
}
