/*
 * A public url string plus an ArrayList of WinPeopleEntity results, both null until assigned.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RollingEntity implements Serializable {

    public String url;
    public ArrayList<WinPeopleEntity> results;

}
