package com.renmevex.bnzpnew.clockIn.component;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 展示双轴RecyclerView的分割Item排版
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 横向显示个数
     */
    private int spanCount;
    /**
     * w,h分割间距
     */
    private int spacing;

    /**
     * 边缘是否设置分割间距
     */
    private boolean includeEdge;

    /**
     * spanCount must be positive, since it is used as a divisor and modulus.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column


        if (includeEdge) {
            // Offsets split the spacing so every gap, outer edges included, equals spacing. With
            // spanCount 3 and spacing 30, left/right are 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top spacing, while every row gets bottom spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Inner gaps only. With spanCount 3 and spacing 30, left/right are 0/20, 10/10 and
            // 20/0, so adjacent items sum to 30 and the edges get none.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Every row but the first gets top spacing.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }

    }
}
