/*
 * Groups a title, an integer location, one JumpEntity and two JumpEntity lists in public fields;
 * every reference stays null until assigned.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

@Keep
public class JumpResource implements Serializable {
    public String title;
    public int location;
    public JumpEntity jumpResource;
    public List<JumpEntity> resources;
    public List<JumpEntity> subResources;
}
