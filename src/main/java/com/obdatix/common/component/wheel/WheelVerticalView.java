package com.obdatix.common.component.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.obdatix.common.view.wheel.WheelView;

/**
 * The vertical wheel of the common components: a WheelView under the name its layouts use.
 */
public class WheelVerticalView extends WheelView {

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
