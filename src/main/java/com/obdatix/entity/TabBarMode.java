/*
 * Serializable wrapper around a list of HomeTabBat items. The list stays null until setTabBats is
 * called.
 */
package com.obdatix.entity;

import java.io.Serializable;
import java.util.List;

public class TabBarMode implements Serializable {

    private List<HomeTabBat> tabBats;

    public List<HomeTabBat> getTabBats() {
        return tabBats;
    }

    public void setTabBats(List<HomeTabBat> tabBats) {
        this.tabBats = tabBats;
    }
}
