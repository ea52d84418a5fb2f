/*
 * Extends SwipeRefreshLayout so that a setRefreshing call made before the first measure is stored
 * in pendingRefreshing and replayed once from onMeasure; later calls go straight to super.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/****
 * 首次测量前调用 setRefreshing 时，延迟到测量后再生效
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {
	private boolean measured;
	private boolean pendingRefreshing;

	public AutoSwipeRefreshLayout(Context context) {
		super(context);
	}

	public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!measured) {
			measured = true;
			setRefreshing(pendingRefreshing);
		}
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		if (measured) {
			super.setRefreshing(refreshing);
		} else {
			// Before measuring, only the last requested value is kept, so calling true then false
			// shows nothing.
			pendingRefreshing = refreshing;
		}
	}
}
