/*
 * Serializable top-level group with display text and a key, holding its list of InternSecondBean
 * positions.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class InternFirstBean implements Serializable {
    public String chinese;
    public String key;
    public List<InternSecondBean> positions;
}
