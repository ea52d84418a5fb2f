/*
 * Maps a gravity value to a picker animation resource id. Only bottom gravity has one, and any
 * other value yields -1.
 */
package com.bigkoo.pickerview.animation;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

/**
 * PickerAnimator
 * to get the special animator by gravity
 */
public class PickerAnimator {

    private static final int NO_ANIMATION = -1;
    public static int getAnimationResource(int gravity, boolean def) {

        // Stays -1 for any other gravity, e.g. Gravity.TOP; for BOTTOM, def true picks slide-in
        // and false picks slide-out.
        int result = NO_ANIMATION;
        switch (gravity) {
            case Gravity.BOTTOM:
                result = def ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
        }

        return result;
    }

}
