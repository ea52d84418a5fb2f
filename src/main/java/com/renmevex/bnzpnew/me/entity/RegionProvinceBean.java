/*
 * Top region level: a province id and name with its list of towns.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RegionProvinceBean {
    public int provinceId;
    public String provinceName;
    public List<RegionTownsBean> towns;
}
