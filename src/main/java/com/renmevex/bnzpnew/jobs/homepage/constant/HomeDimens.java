package com.renmevex.bnzpnew.jobs.homepage.constant;

import android.content.res.Resources;

/**
 * Sizes of the home feed, in pixels of the device's display. HomeDefaultValues sets them from the
 * screen's context; until then they follow the system display.
 */
public final class HomeDimens {

    /**
     * Left and right edge of the home feed's horizontal lists: 15dp.
     */
    public static int EDGE_MARGIN = (int) (15 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    private HomeDimens() {
    }
}
