/*
 * Middle region level: a town id and name with its list of areas.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RegionTownsBean {
    public int townId;
    public String townName;
    public List<RegionAreasBean> areas;
}
