/*
 * Holds one specification field name and its list of option strings.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecEntity implements Serializable {
    private String field;
    private List<String> options;

    public String getField() {
        return field == null ? "" : field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public List<String> getOptions() {
        // A null list yields a new empty ArrayList on each call, so adding to that result stores
        // nothing; a list that was set is returned as the same reference.
        return options == null ? new ArrayList<>() : options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

}
