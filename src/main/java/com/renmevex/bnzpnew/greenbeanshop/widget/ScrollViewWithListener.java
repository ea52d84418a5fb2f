/*
 * ScrollView that reports each scroll position change to one optional listener, so other views can
 * react to how far the content has scrolled vertically.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithListener extends ScrollView {

    private OnScrollListener scrollListener;


    public ScrollViewWithListener(Context context) {
        super(context);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is forwarded; the horizontal offset and the old positions are
        // dropped.
        if (scrollListener != null){
            scrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener listener){
        this.scrollListener = listener;
    }


    public interface OnScrollListener{
        void onScroll(int scrollY);
    }
}
