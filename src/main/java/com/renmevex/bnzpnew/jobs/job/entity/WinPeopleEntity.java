/*
 * Serializable pair of public user and activity names, written and read directly.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

public class WinPeopleEntity implements Serializable {
    public String userName;
    public String activityName;
}
