package com.obdatix.common.view.wheel;

/**
 * The same callbacks as OnWheelScrollListener, under the name some screens use.
 */
public interface OnWheelScrollingListener extends OnWheelScrollListener {
}
