/*
 * A RecyclerView that, on each touch event it receives, asks its parent not to intercept. Its
 * gestures therefore scroll the list instead of a scrolling parent around it.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 处理recyclerview和父layout之间的滑动冲突
 */
public class InternalRecyclerView extends RecyclerView {
    public InternalRecyclerView(Context context) {
        super(context);
    }

    public InternalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InternalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated for every event because a ViewGroup clears this request when a new ACTION_DOWN
        // arrives.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
