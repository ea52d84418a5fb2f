/*
 * Serializable pair of a QuickApplyBean apply result and the UserMode account.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class QuickSignBean implements Serializable {

	public QuickApplyBean apply;
	public UserMode loginAccount;

}
