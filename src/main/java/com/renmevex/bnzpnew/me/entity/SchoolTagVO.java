/*
 * A school tag's text and id, together with the list of schools filed under it.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SchoolTagVO {

    public String schoolTag;
    public String schoolTagId;
    public List<SchoolClass> schools;
}
