/*
 * Two strings for the back of an identity card, named Max and Min.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

@Keep
public class IdentityCardBackBean {
    public String identityCardBackMax;
    public String identityCardBackMin;
}
