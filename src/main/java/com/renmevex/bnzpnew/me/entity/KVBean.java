/*
 * Serializable key/value pair with a selection flag.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class KVBean implements Serializable {
    public String key;
    public String value;
    public boolean isSelected;

    /**
     * Prints only key and value, quoting each; isSelected is left out of the text, e.g.
     * KVBean{key='A', value='B'}.
     */
    @Override
    public String toString() {
        return "KVBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
