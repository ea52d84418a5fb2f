package com.obdatix.common.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for bars and panels: each moves the view by its own height.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * Slides up into place from just below.
     */
    public static Animation getRiseInAnimation() {
        return slide(1.0f, 0.0f);
    }

    /**
     * Slides down out of place.
     */
    public static Animation getFallOutAnimation() {
        return slide(0.0f, 1.0f);
    }

    /**
     * Slides down into place from just above.
     */
    public static Animation getFallInAnimation() {
        return slide(-1.0f, 0.0f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
