/*
 * Serializable pair of display text and key with a selection flag. Both strings start empty rather
 * than null, so an instance built with the no-arg constructor holds empty text.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChineseMode implements Serializable {


    public String chinese = "";
    public String key = "";

    public boolean isSelected;

    public ChineseMode() {

    }

    public ChineseMode(String chinese, String key, boolean isSelected) {
        this.chinese = chinese;
        this.key = key;
        this.isSelected = isSelected;
    }
}
