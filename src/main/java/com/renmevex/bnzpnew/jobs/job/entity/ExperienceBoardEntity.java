/*
 * Public-field holder, protected from code shrinking by @Keep, that pairs two HomeTitleItemBean
 * sections with a list of JumpEntity items in fouces.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

@Keep
public class ExperienceBoardEntity {
    public HomeTitleItemBean report;
    public HomeTitleItemBean experience;
    public List<JumpEntity> fouces;
}
