package com.obdatix.lib.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdatix.lib.validate.ViewLayoutUtil;

/**
 * Same as {@link ViewLayoutUtil#addView}, under the name some callers use.
 */
public class ViewUtil {

    public static void addView(RelativeLayout parent, View child, Rect area) {
        ViewLayoutUtil.addView(parent, child, area);
    }
}
