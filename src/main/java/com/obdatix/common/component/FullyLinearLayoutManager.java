/*
 * Extends LinearLayoutManager so that onMeasure sizes the RecyclerView from its items. It measures
 * once per adapter position and adds the sizes along the orientation, taking the cross-axis size
 * from the first pass. measureItem writes into the shared itemSize array, which onMeasure reads
 * right after each call. An EXACTLY spec replaces the summed size on that axis; AT_MOST and
 * UNSPECIFIED keep the summed size.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的一个自定义的"LinearLayoutManager"
 * 重写了其“onMeasure”方法，按条目的尺寸测量自身大小；
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch buffer filled by measureItem: index 0 holds width and index 1 holds height, each
     * including margins.
     */
    private int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {

        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Vertical example: 5 items, each measured at 40 px tall with 4 px top and bottom margins,
        // give a height of 5 × 48 = 240, and the width comes from the first pass; with no items
        // both sizes stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                width = width + itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                height = height + itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }
        // No case breaks, but only EXACTLY assigns, so falling through into the other labels
        // changes nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Position 0 is measured on every pass, so each pass reports the same size, and the total
     * equals the item count times the first item's size.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        try {
            final View view = recycler.getViewForPosition(0);// 始终以第一个条目进行测量
            if (view != null) {
                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Padding is subtracted from the parent spec, and the child's LayoutParams width
                // or height decides the child spec, as ViewGroup.getChildMeasureSpec does for
                // ordinary children.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                size[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                size[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view is handed back to the recycler after measuring. If an exception is
                // thrown it is printed, and itemSize keeps its earlier values, or zeros on the
                // first call.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
