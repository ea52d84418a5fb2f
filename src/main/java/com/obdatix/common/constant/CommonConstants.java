package com.obdatix.common.constant;

/**
 * Values of the common module set at start.
 */
public class CommonConstants {

    /**
     * The build environment: 4 production, 3 test, pre-release or development (set by
     * com.obdatix.common.util.AppConfig).
     */
    public static int envFlag;

    /**
     * Screen width in pixels, used to size requested images.
     */
    public static int screenWidth;
}
