/*
 * Public-field town record holding only an id and a name.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

/**
 * 区域对象
 */
@Keep
public class RegionTownsBean {
    /**
     * 城市信息
     */
    public int townId;
    public String townName;
}
