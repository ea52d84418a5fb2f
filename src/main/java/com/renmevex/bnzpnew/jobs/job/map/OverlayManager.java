/*
 * Keeps a group of Baidu map overlays, built from options that a subclass supplies, so they can be
 * added, removed and framed together. addToMap first removes whatever it added before, then asks
 * the subclass for options, adds each one to the map and records the overlays that come back.
 * removeFromMap and zoomToSpan both work from that record. Every public method does nothing when
 * the map is null.
 */
package com.renmevex.bnzpnew.jobs.job.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理多个覆盖物item的管理器
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap baiduMap = null;

    /**
     * 通过一个overlayOptions得到overalyList
     */
    private List<OverlayOptions> overlayOptionsList = null;

    List<Overlay> overlays = null;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        if (overlayOptionsList == null) {
            overlayOptionsList = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 设置到地图上
     */
    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        // Clearing first makes repeated calls replace the group instead of stacking duplicates. It
        // also empties the options list, so the list only holds the latest batch. Note that
        // getOverlayOptions is called twice below.
        removeFromMap();

        if (getOverlayOptions() != null) {
            overlayOptionsList.addAll(getOverlayOptions());
        }

        for (OverlayOptions overlayOptions : overlayOptionsList) {
            overlays.add(baiduMap.addOverlay(overlayOptions));
        }

    }

    public abstract List<OverlayOptions> getOverlayOptions();


    /**
     * 将所有的overlay从地图上删除
     */
    public final void removeFromMap() {
        if (baiduMap == null) {
            return;
        }
        for (Overlay marker : overlays) {
            marker.remove();
        }
        overlayOptionsList.clear();
        overlays.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内
     * <p>
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        // With no recorded overlays, the map view is left unchanged.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // polyline 中的点可能太多，只按marker 缩放
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(builder.build()));
        }
    }

}
