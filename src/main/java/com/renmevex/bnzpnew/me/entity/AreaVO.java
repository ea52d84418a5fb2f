/*
 * Serializable holder for one area's id, name and code, plus the id of the town it belongs to.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AreaVO implements Serializable {

    public String areaId;
    public String areaName;
    public String code;

    public int townId;

}
