/*
 * Draws separator strips between RecyclerView items and reserves the gaps they fill. The
 * constructors choose what paints a strip: a default drawable with a fixed 2-pixel thickness, a
 * caller's drawable whose intrinsic height becomes the thickness, or a filled colored Paint of a
 * given thickness. getItemOffsets reserves spacing below every item, and above adapter position 0
 * under a LinearLayoutManager. onDraw then fills strips according to the orientation passed at
 * construction.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdatix.common.R;

/**
 * @description :分割
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds one drawable resource id; only index 0 is read, by the two-argument constructor.
     */
    private static final int[] ATTRS = new int[] {R.drawable.beanshop_divider_bg};

    private Drawable divider;
    private Paint paint;
    /**
     * Thickness in pixels of every strip and offset; stays 2 unless a constructor replaces it.
     */
    private int spacing = 2;

    /* 列表的方向 */
    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants pass, because onDraw treats anything other
        // than VERTICAL as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, ATTRS[0]);
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向
     * @param dividerId   分割线图片
     */
    public ListDividerDecoration(Context context, int orientation, int dividerId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerId);
        // Taking the thickness from the drawable makes the reserved gap match the image's own
        // height.
        spacing = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线可指定颜色
     *
     * @param context
     * @param orientation 列表方向
     * @param spacing     分割线高度
     * @param color       分割线颜色
     */
    public ListDividerDecoration(Context context, int orientation, int spacing, int color) {
        // The default drawable set by the delegated constructor stays in place, so onDraw draws it
        // first and then the colored rectangle over the same bounds.
        this(context, orientation);
        this.spacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // VERTICAL places a strip below each child across the padded width. HORIZONTAL
        // places a strip to the right of each child across the padded height.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With spacing 2, the first item gets rect (0,2,0,2) and every other item gets (0,0,0,2).
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, spacing, 0, spacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        } else
            outRect.set(0, 0, 0, spacing);

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }

        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts below the child's bottom margin, e.g. bottom 100, margin 4 and
            // spacing 2 give top 104 and bottom 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            // The first attached child also gets a strip above it, ending at its top margin, to
            // fill the top gap reserved for position 0; only the drawable paints this one.
            if (i == 0 && divider != null) {
                final int stripTop = child.getTop() - params.topMargin - spacing;
                final int stripBottom = stripTop + spacing;
                divider.setBounds(left, stripTop, right, stripBottom);
                divider.draw(c);
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }


        }
    }
}
