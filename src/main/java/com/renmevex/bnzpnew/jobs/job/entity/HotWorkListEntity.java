/*
 * Wraps a list of HotWorkEntity items in the public field jobFlashes, which stays null until
 * assigned.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HotWorkListEntity implements Serializable {
    public List<HotWorkEntity> jobFlashes;
}
