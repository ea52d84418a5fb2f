package com.obdatix.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A row of the city list: the city's name and the letter it is sorted and grouped under ("@" for
 * the located city, "#" for the hot cities).
 */
@Keep
public class SortModel implements Serializable {
    private String name;
    private String sortLetters;

    public SortModel() {
    }

    public SortModel(String name, String sortLetters) {
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
