/*
 * Town record that accepts two JSON shapes, townId/townName or id/name, with the getters
 * preferring the first pair and falling back to the second.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class TownVO implements Serializable{
    private int provinceId;
    private int townId;
    private String townName;
    private boolean opened;


    private String name;
    private int id;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getTownId() {
        // A townId of 0 or less counts as missing; e.g. townId 0 and id 12 returns 12.
        return townId <= 0? id : townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getTownName() {
        // A null or empty townName falls back to name, which may itself be null.
        return TextUtils.isEmpty(townName) ? name : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
