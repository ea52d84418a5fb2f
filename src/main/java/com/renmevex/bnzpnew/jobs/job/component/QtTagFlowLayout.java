/*
 * Lays out tags left to right and measures the rows itself, so it can stop at two rows and tell a
 * listener whether more tags lie beyond them. onMeasure first hides wrappers whose inner tag view
 * is gone, then places children, wrapping when a row would exceed the padded width. Each pass
 * reports false to the listener first and true once a third row would start. With limitLines set,
 * measuring stops there, so the height covers two rows. setLimitLines toggles the cap and requests
 * a new layout.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

/**
 * 修改规则：
 * 1. 可以限制展示总行数
 * 2. 回调是否还可以展示新内容
 * <p>
 * 在原TagFlowLayout进行一定修改
 */

public class QtTagFlowLayout extends TagFlowLayout {
    //加载更多
    private LoadMoreListener loadMoreListener;

    /**
     * 是否限制行数，默认限制
     */
    private boolean limitLines = true;

    /**
     * Counts row breaks, so reaching 2 means the current child would open a third row.
     */
    private static final int MAX_LINES = 2;

    public void setLimitLines(boolean limitLines) {
        // Skips the relayout when the value is unchanged.
        if (this.limitLines != limitLines) {
            this.limitLines = limitLines;
            requestLayout();
        }
    }

    public boolean isLimit(){
        return limitLines;
    }

    public QtTagFlowLayout(Context context) {
        super(context);
    }


    public QtTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QtTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = getChildCount();

        //预先对子view的visibility进行判定
        for (int i = 0; i < cCount; i++) {
            // Each child is a TagView wrapper. Hiding the wrapper when its inner view is GONE
            // keeps it out of the width and row count.
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.getVisibility() != GONE) {
                if (tagView.getTagView().getVisibility() == GONE) {
                    tagView.setVisibility(GONE);
                }
            }
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int lineNum = 0;

        if (loadMoreListener != null) {
            // Reset at the start of each pass, so a pass where everything fits clears an earlier
            // true.
            loadMoreListener.OnNeedLoadMore(false);
        }
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //如果当前的view为不可见状态，这一个view不参与父布局建议宽高的计算
            if (child.getVisibility() == View.GONE) {
                // A gone last child still closes the open row; otherwise that row's height would
                // be dropped.
                if (i == cCount - 1) {//如果当前子view为最后一个
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: usable width 300 and five tags 120 wide. Each row holds two (240), and the
            // third and fifth tags wrap. The second wrap makes lineNum 2, the listener gets true,
            // and when limited the loop breaks with the height of two rows.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineNum++;

                if (lineNum == MAX_LINES) {
                    if (loadMoreListener != null) {
                        loadMoreListener.OnNeedLoadMore(true);
                    }

                    if (limitLines) {
                        // The overflowing child and every child after it are left out of the width
                        // and height.
                        break;
                    }
                }

                lineWidth = childWidth;
                lineHeight = childHeight;

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // An EXACTLY spec wins; otherwise the size comes from the measured rows plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize
                : width + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize
                        : height + getPaddingTop() + getPaddingBottom());
    }

    public interface LoadMoreListener {
        //是还还需加载更多
        void OnNeedLoadMore(boolean loadNew);
    }
}
