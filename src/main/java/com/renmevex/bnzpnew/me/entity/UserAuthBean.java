/*
 * Authentication record: card number, status string, name, a failure reason defaulting to empty, a
 * numeric id, and the front and back card data.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

@Keep
public class UserAuthBean {

    public String identityCardNO;
    public String status;
    public String name;
    public String failReason = "";
    public int userAuthenticateId;
    public IdentityCardFrontBean identityCardFront;
    public IdentityCardBackBean identityCardBack;


}
