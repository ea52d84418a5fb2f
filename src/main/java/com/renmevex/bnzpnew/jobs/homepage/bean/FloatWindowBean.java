/*
 * Serializable holder of sign-in and login flags plus one JumpEntity, as public fields with no
 * logic.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;

public class FloatWindowBean implements Serializable {

    public boolean hasSign;
    public boolean hasLogin;
    public JumpEntity buoyRecon;
}
