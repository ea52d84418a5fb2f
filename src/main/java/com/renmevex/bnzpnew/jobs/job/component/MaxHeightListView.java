/*
 * A ListView whose height is capped in proportion to the screen width. It needs an Activity
 * context, because the constructors reach the display through the Activity's window manager.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ListView;

public class MaxHeightListView extends ListView {

    private Context context;
    private DisplayMetrics dm;
    private Display display;

    public MaxHeightListView(Context context) {
        super(context);
        this.context = context;
        // A non-Activity context throws a ClassCastException here, in the constructor, outside any
        // try block.
        display = ((Activity)MaxHeightListView.this.context).getWindowManager()
                .getDefaultDisplay();
        dm = new DisplayMetrics();
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        display = ((Activity)MaxHeightListView.this.context).getWindowManager()
                .getDefaultDisplay();
        dm = new DisplayMetrics();

    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        display = ((Activity)MaxHeightListView.this.context).getWindowManager()
                .getDefaultDisplay();
        dm = new DisplayMetrics();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        try {
            display.getMetrics(dm);
            // The cap is width × 450 / 375, so a 1080px-wide screen gives 1296px.
            int height = dm.widthPixels * 450 / 375;
            // AT_MOST lets a short list shrink to its content, while a long one stops at the cap
            // and scrolls.
            expandSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // On failure, the parent's height spec is used unchanged.
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
