package com.obdatix.lib.validate;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Same as {@link ViewLayoutUtil#addView}, under the name some callers use.
 */
public class ViewUtil {

    public static void addView(RelativeLayout parent, View child, Rect area) {
        ViewLayoutUtil.addView(parent, child, area);
    }
}
