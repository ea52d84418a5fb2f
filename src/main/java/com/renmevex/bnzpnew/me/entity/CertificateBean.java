/*
 * Serializable certificate entry with a display name, a numeric certificate id and a selection
 * flag.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CertificateBean implements Serializable {
    public String name;
    public long userCertificateId;
    public boolean selected;
}
