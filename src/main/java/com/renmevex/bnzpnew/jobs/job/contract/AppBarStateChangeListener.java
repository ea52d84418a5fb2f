/*
 * Turns AppBarLayout offset updates into three states: expanded at offset 0, collapsed once the
 * offset's magnitude reaches the total scroll range, and idle in between. onStateChanged is called
 * only when the new state differs from the last one recorded.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.support.design.widget.AppBarLayout;

/**
 * App bar滑动监听
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in mid-range reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, with a scroll range of 200, offset -200 gives COLLAPSED, -80 gives IDLE and
        // 0 gives EXPANDED.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
