package com.obdatix.common.component.guide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup that shows the layout of getLayoutId, wrapping its content, and goes away on a touch
 * outside it or on Back. The inflated layout is kept in contentView.
 */
public abstract class BaseGuidePopupWindow extends PopupWindow {

    protected View contentView;

    public BaseGuidePopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public abstract int getLayoutId();
}
