// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): a marker image. Nothing is drawn, so it
// only keeps where the image comes from (a drawable resource or a view).
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable resource it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view it was made from, or null. */
    public View getView() {
        return view;
    }
}
