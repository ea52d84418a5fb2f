/*
 * LinearLayout for toast content whose width is capped at 102/180 of the display width by swapping
 * in an AT_MOST width spec before normal measurement. Each constructor casts its context to
 * Activity to reach the WindowManager, so the view must be created with an Activity context.
 */
package com.obdatix.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * <p>Toast使用的布局，宽度限制为屏幕宽度的102/180</p>
 */
public class CustomToastView extends LinearLayout {
    private Display display;
    private DisplayMetrics metrics;

    public CustomToastView(Context context) {
        super(context);
        WindowManager wm = ((Activity) context).getWindowManager();
        display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
    }

    public CustomToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = ((Activity) context).getWindowManager();
        display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
    }

    public CustomToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = ((Activity) context).getWindowManager();
        display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
    }

    /**
     * 此方法用于设置toast显示的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Metrics are read on every measure, so a rotated display gives a fresh cap; e.g. a
            // display 1080 px wide yields 1080 * 102 / 180 = 612 px. The parent's own width spec
            // is dropped, and if reading fails the original spec is kept.
            display.getMetrics(metrics);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    metrics.widthPixels * 102 / 180, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
