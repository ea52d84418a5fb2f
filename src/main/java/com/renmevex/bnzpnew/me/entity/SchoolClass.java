/*
 * Serializable school entry with school type, name, school id and the id of its town.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SchoolClass implements Serializable{
    public String schoolType;
    public String name;
    public int schoolId;

    public int townId;
}
