// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): options for a MapView made in code.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
