/*
 * Serializable city or town record. The town getters fall back to the general id and name fields,
 * so a record filled through either pair still gives a usable town id and name.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class CityClass implements Serializable {
  public int id;
  /**
   * 城镇名
   */
  public String name;
  private int townId;

  /**
   * 城镇
   */
  private String townName;

  /**
   * 所属省份ID
   */
  private int proviceId;
  /**
   * 拼音简拼
   */
  private String spellCode;

  /**
   * 是否开放
   */
  private boolean opened;


  /**
   * TextUtils.isEmpty treats null and "" alike: townName null and name "Hangzhou" returns
   * "Hangzhou", and name can itself still be null.
   */
  public String getTownName() {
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
    // A townId of 0 or below counts as unset: townId 0 with id 12 returns 12, while townId 5
    // returns 5.
    return townId <= 0 ? id: townId;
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
