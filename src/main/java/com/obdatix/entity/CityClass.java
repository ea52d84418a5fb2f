/*
 * City record that is Serializable and kept by @Keep, with public id and name fields plus private
 * town, province, spell-code and opened fields. Two getters fall back to the public fields when
 * the town-specific value is absent.
 */
package com.obdatix.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class CityClass implements Serializable {
    public int id;
    public String name;
    private int townId;
    private int proviceId;
    private String spellCode;
    private boolean opened;
    private String townName;

    public String getTownName() {
        // Falls back to name when townName is null or empty, so a record filled only with name
        // still reports a town name.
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

    public int getTownId() {
        // Any townId of zero or less counts as unset; for example, with townId 0 and id 12, this
        // returns 12.
        return townId <= 0 ? id : townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }
}
