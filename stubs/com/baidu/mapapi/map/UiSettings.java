// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): the map's gesture switches. Nothing is
// drawn or touched, so it only keeps the setting.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
