/*
 * Converts sizes from a design that is 375 units wide into pixel LayoutParams scaled to the
 * current screen width.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdatix.lib.validate.ScreenUtil2;

public class LayoutParamsUtil {

    /**
     * @param designType 0:设计图为375-width，其他值返回null
     */
    public static ViewGroup.LayoutParams getLayoutParams(Context context, int designType, int targetWidth, int targetHeight){
        // Stays null for any designType other than 0, and that null is what the caller receives.
        ViewGroup.LayoutParams layoutParams = null;
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        switch (designType){
            case 0:
                // Multiplies before dividing, so truncation happens only once. On a 1080 px
                // screen, 100x30 design units become 1080*100/375 = 288 by 1080*30/375 = 86 (86.4
                // truncated).
                layoutParams = new LinearLayout.LayoutParams(
                        screenWidth * targetWidth / 375,
                        screenWidth * targetHeight / 375);
                break;
        }
        return layoutParams;
    }
}
