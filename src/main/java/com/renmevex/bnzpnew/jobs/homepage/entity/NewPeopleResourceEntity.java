/*
 * Groups the jump resources for the new-user area: one JumpEntity for more, four JumpResource
 * slots and a NewUserInfo summary. In NewUserInfo the score, money and percent arrive as strings,
 * so any arithmetic on them needs parsing first.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import com.renmevex.bnzpnew.jobs.job.entity.JumpResource;
import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;

@Keep
public class NewPeopleResourceEntity implements Serializable {
    public JumpEntity more;
    public JumpResource home;
    public JumpResource local;
    public JumpResource task;
    public JumpResource interest;
    public NewUserInfo newUserInfo;
    @Keep
    public class NewUserInfo implements Serializable {
        public boolean newUser;
        public boolean showNotice;
        public String totalScore;
        public String totalMoney;
        public String percent;
    }

}
