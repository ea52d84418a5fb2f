package com.obdatix.common.view.scrollablelayout.helper;

import android.view.View;

/**
 * A page of a ScrollableLayout: gives the view that scrolls inside it, so the layout knows when
 * that view is at its top.
 */
public interface ScrollableContainer {
    View getScrollableView();
}
