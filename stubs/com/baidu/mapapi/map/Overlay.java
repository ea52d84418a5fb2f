// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): something put on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }

    void detach() {
        map = null;
    }
}
