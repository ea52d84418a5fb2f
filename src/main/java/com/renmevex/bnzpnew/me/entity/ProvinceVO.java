/*
 * Plain province entry with an id, a name and a province id.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

@Keep
public class ProvinceVO {
    public int id;
    public String name;
    public int provinceId;
}
