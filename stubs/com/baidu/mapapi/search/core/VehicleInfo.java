// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): the line a transit step rides (bus, subway).
package com.baidu.mapapi.search.core;

public class VehicleInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
