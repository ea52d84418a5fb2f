/*
 * Turns RecyclerView scroll deltas into hide and show calls on a ScrollVisibilityListener, firing
 * once each time the accumulated scroll that would change the state passes 20 pixels.
 */
package com.obdatix.grassgroup.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 上下滑动的监听
 */

public class HideOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int scrollThreshold = 20;
    private boolean visible = true;
    private int scrollOffset = 0;
    private ScrollVisibilityListener listener;

    public HideOnScrollListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The threshold is checked before this event's dy is added, so the flip happens on the
        // event after the offset passes 20; e.g. dy 15 then 10 gives offset 25, and the next event
        // hides.
        if (scrollOffset > scrollThreshold && visible) {
            visible = false;
            listener.onHide();
            scrollOffset = 0;
        } else if (scrollOffset < -scrollThreshold && !visible) {
            visible = true;
            listener.onShow();
            scrollOffset = 0;
        }

        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollOffset += dy;
        }

    }
}
