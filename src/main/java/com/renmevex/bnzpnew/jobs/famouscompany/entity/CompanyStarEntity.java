package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A famous company on the company square: its id, name and logo.
 */
@Keep
public class CompanyStarEntity implements Serializable {
    private long id;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
