package com.obdatix.common.view.wheel;

/**
 * Told when the user starts turning a WheelView and when it has come to rest.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
