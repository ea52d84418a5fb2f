package com.renmevex.bnzpnew.jobs.homepage.constant;

import android.content.res.Resources;

/**
 * Fixed sizes of the home feed, in pixels of the device's display.
 */
public final class HomeDimens {

    /**
     * Left and right edge of the home feed's horizontal lists: 15dp.
     */
    public static final int EDGE_MARGIN = (int) (15 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    private HomeDimens() {
    }
}
