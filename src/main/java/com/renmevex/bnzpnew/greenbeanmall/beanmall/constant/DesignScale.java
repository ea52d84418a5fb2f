package com.renmevex.bnzpnew.greenbeanmall.beanmall.constant;

import android.content.res.Resources;

/**
 * Sizes of the green bean tree scene. The design is 375 units wide; zoomScale turns design units
 * into pixels of this screen, and the background of the tree scene is 375 x 354 design units.
 * screenWidth, treeWidth and scale are set by the tree presenter each time it builds the scene.
 */
public class DesignScale {

    public static final int DESIGN_WIDTH = 375;

    public static final int DESIGN_TREE_BACK_HEIGHT = 354;

    /**
     * Pixels per design unit on this screen, e.g. 2.88 on a 1080 px wide screen.
     */
    public static final float zoomScale = Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;

    /**
     * Background size in pixels.
     */
    public static final int TREE_BACK_WIDTH = (int) (DESIGN_WIDTH * zoomScale);

    public static final int TREE_BACK_HEIGHT = (int) (DESIGN_TREE_BACK_HEIGHT * zoomScale);

    public static int screenWidth;

    public static int treeWidth;

    public static float scale = 1f;
}
