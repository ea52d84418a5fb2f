/*
 * Serializable position entry: its own id, a parent id, a position id and name, a priority value
 * and an industry ChineseMode pair.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class InternSecondBean implements Serializable {
    public int id;

    public ChineseMode industry;
    public int parentId;
    public int positionId;
    public String positionName;
    public int priority;
}
