// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): describes an overlay to add to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
