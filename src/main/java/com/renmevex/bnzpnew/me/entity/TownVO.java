/*
 * Serializable town entry carrying both id/name and townId/townName pairs, a province id, its list
 * of areas and an opened flag.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TownVO implements Serializable {

    public int id;
    public String name;
    public int provinceId; // 省份的id
    public int townId;
    public String townName;

    public List<AreaVO> areas;

    public boolean opened;
}
