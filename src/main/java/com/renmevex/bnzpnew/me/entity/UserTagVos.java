/*
 * Serializable user tag with a tag id, a selection flag, a name and the id of the user it belongs
 * to.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserTagVos implements Serializable {

    public int userTagId;
    public boolean select;
    public String name;
    public long userId;
}
