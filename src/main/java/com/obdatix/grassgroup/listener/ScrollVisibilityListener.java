/*
 * Callback pair notified when scrolling crosses the hide or show threshold.
 */
package com.obdatix.grassgroup.listener;

/**
 * 上下滑动时 显示和隐藏
 */

public interface ScrollVisibilityListener {
    void onHide();

    void onShow();
}
