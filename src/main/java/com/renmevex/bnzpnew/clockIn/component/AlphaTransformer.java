/*
 * Fades and shrinks ViewPager pages by their offset from center, so the current page is full size
 * and opaque while neighbours rest at 95% scale and 30% alpha.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.95f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page width away get the resting minimum values, which match what the
        // inner branch produces at exactly -1 or 1.
        if (position < -1 || position > 1) { // ( 1 , +Infinity] or  [-Infinity ,-1 )
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Scale falls linearly by 5% over one page of offset on either side, for example
                // position -0.5 gives 0.975.
                float scaleXFactor = 0.05f * position + 1;
                page.setScaleX(scaleXFactor);
                page.setScaleY(scaleXFactor);
            } else {
                float scaleXFactor = 1 - 0.05f * position;
                page.setScaleX(scaleXFactor);
                page.setScaleY(scaleXFactor);
            }
            // Alpha reaches its floor after only 0.05 of offset: at position 0.02, scaleFactor is
            // 0.98, giving 0.3 + 0.6 × 0.7 = 0.72, and at 0.05 or beyond it is 0.3.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
