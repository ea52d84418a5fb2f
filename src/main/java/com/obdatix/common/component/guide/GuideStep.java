package com.obdatix.common.component.guide;

import android.view.View;

/**
 * One step of a guide: the view it points at, which is shown lit through the dimmed screen, and a
 * picture placed next to it.
 * <p>
 * position says where the picture goes: {@link #ABOVE}, {@link #BELOW}, {@link #LEFT} or
 * {@link #RIGHT} of the view. offsetDp moves the picture that far along the view's edge (right for
 * above and below, down for left and right). shape is the lit area: {@link #SHAPE_RECT} or
 * {@link #SHAPE_OVAL}.
 */
public class GuideStep {

    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;

    final View view;
    final int imageRes;
    final int offsetDp;
    final int position;
    final int shape;

    public GuideStep(View view, int imageRes, int offsetDp, int position) {
        this(view, imageRes, offsetDp, position, SHAPE_RECT);
    }

    public GuideStep(View view, int imageRes, int offsetDp, int position, int shape) {
        this.view = view;
        this.imageRes = imageRes;
        this.offsetDp = offsetDp;
        this.position = position;
        this.shape = shape;
    }
}
