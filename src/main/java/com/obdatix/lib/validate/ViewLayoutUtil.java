package com.obdatix.lib.validate;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Places a view in a RelativeLayout at a pixel rectangle: the rectangle's size, offset from the
 * parent's top-left corner by its left and top.
 */
public class ViewLayoutUtil {

    public static void addView(RelativeLayout parent, View child, Rect area) {
        parent.addView(child, layoutParams(area));
    }

    /**
     * Moves and resizes a view already in a RelativeLayout to the rectangle.
     */
    public static void adjustView(View view, Rect area) {
        view.setLayoutParams(layoutParams(area));
    }

    private static RelativeLayout.LayoutParams layoutParams(Rect area) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(area.width(), area.height());
        params.leftMargin = area.left;
        params.topMargin = area.top;
        return params;
    }
}
