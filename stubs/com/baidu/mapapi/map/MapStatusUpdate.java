// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): a change of map status, to a given
// status or to the centre of given bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        if (bounds != null && bounds.northeast != null && bounds.southwest != null) {
            LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            return new MapStatus(centre, current.zoom);
        }
        return current;
    }
}
