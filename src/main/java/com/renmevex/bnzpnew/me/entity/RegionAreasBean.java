/*
 * Innermost region level: one area's numeric id and name.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

@Keep
public class RegionAreasBean {
    public int areaId;
    public String areaName;
}
