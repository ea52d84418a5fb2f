/*
 * Caps the scroll view's height at the screen height minus 226 dp and the status bar, so its
 * content scrolls instead of growing past that space.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

import com.obdatix.lib.validate.ScreenUtil2;

public class FilterScrollView extends ScrollView {
    private Context context;
    private Display display;
    private DisplayMetrics dm;

    public FilterScrollView(Context context) {
        super(context);
        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        dm = new DisplayMetrics();
    }

    public FilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        dm = new DisplayMetrics();
    }

    public FilterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        dm = new DisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            display.getMetrics(dm);
            // For example, a 1920 px screen at density 3 with a 72 px status bar gives 1920 - 678
            // - 72 = 1170 px.
            int opHeight = dm.heightPixels - ScreenUtil2.dp2px(context, 226) - ScreenUtil2.getStatusBarHeight(context);
            // AT_MOST still lets the view be shorter than the cap when its content is.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(opHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // On failure the incoming height spec is passed on unchanged.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
