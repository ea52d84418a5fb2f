/*
 * Serializable wrapper around a single hasBean flag that defaults to false.
 */
package com.renmevex.bnzpnew.me.entity;

import java.io.Serializable;

public class RewardShowEntity implements Serializable{

    public boolean hasBean = false;

}
