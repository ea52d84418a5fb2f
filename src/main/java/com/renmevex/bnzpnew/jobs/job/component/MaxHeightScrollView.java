/*
 * A ScrollView whose height is capped at a quarter of the display height. The cap is worked out on
 * every measure pass.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    private Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        this.context = context;

    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        try {
            // The Activity cast sits inside the try, so a non-Activity context falls back to the
            // parent's spec instead of crashing.
            Display display = ((Activity)MaxHeightScrollView.this.context).getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // Integer division, so a 2340px-tall display gives a 585px cap.
            int height = dm.heightPixels/4;
            expandSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
