/*
 * A RecyclerView that, on every touch event it dispatches, asks its parent chain not to intercept
 * touches. An enclosing scrolling container therefore cannot take over the gesture, and this list
 * keeps handling its own scrolling.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InternalRecyclerView extends RecyclerView {
    public InternalRecyclerView(Context context) {
        super(context);
    }

    public InternalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InternalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //禁止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
