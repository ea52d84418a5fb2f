// Replaces RecyclerViewHeader of the open RecyclerViewHeader2 library
// (com.bartoszlipinski.recyclerviewheader2, not served): a layout placed over the top of a
// vertical RecyclerView. attachTo makes room for it above the first item and moves it with the
// list as that item scrolls; once the first item has scrolled away it is hidden.
package com.bartoszlipinski.recyclerviewheader2;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(final RecyclerView recycler) {
        if (recycler == null || recycler == recyclerView) {
            return;
        }
        recyclerView = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = headerHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop && !recycler.isComputingLayout()) {
                    recycler.invalidateItemDecorations();
                }
            }
        });
    }

    private int headerHeight() {
        int height = getHeight();
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            height += lp.topMargin + lp.bottomMargin;
        }
        return height;
    }

    /** Puts the header just above the first item, or hides it when that item is out of view. */
    private void follow() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            setTranslationY(0);
            setVisibility(VISIBLE);
            return;
        }
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        if (first != null && recyclerView.getChildAdapterPosition(first) == 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int top = lm.getDecoratedTop(first) - recyclerView.getPaddingTop();
            setTranslationY(top);
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
