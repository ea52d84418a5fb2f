// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): describes a line (points, width, colour).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<LatLng>();
    private int width = 5;
    private int color = 0xff000000;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        return new Polyline(map, points);
    }
}
