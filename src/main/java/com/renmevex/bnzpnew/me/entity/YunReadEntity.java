/*
 * Carries the single jumpUrl returned by AccountApi.getYunReadJumUrl.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class YunReadEntity implements Serializable {
    public String jumpUrl;
}
