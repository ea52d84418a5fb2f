package com.obdatix.common.component.pinned;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows stay at the top while the rows of their section scroll under them;
 * the next section row pushes the pinned one up. The adapter must implement
 * {@link PinnedSectionListAdapter}, which tells which view types are section rows.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter of a PinnedSectionListView.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Whether rows of this view type are section rows that get pinned.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recreatePinned();
        }

        @Override
        public void onInvalidated() {
            recreatePinned();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener == scrollListener) {
            super.setOnScrollListener(listener);
        } else {
            delegateScrollListener = listener;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataSetObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        recreatePinned();
    }

    private boolean isPinnedType(ListAdapter adapter, int position) {
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapper = (HeaderViewListAdapter) adapter;
            int headers = wrapper.getHeadersCount();
            int count = wrapper.getWrappedAdapter().getCount();
            if (position < headers || position >= headers + count) {
                return false;
            }
            ListAdapter wrapped = wrapper.getWrappedAdapter();
            return wrapped instanceof PinnedSectionListAdapter
                    && ((PinnedSectionListAdapter) wrapped).isItemViewTypePinned(wrapped.getItemViewType(position - headers));
        }
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void recreatePinned() {
        pinnedView = null;
        pinnedPosition = -1;
        post(new Runnable() {
            @Override
            public void run() {
                updatePinned(getFirstVisiblePosition(), getLastVisiblePosition() - getFirstVisiblePosition() + 1);
            }
        });
    }

    private void updatePinned(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || visibleItemCount <= 0) {
            clearPinned();
            return;
        }
        // The section the first visible row belongs to.
        int section = -1;
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedType(adapter, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            clearPinned();
            return;
        }
        View first = getChildAt(0);
        // The section row itself shown in full at the top needs no pinned copy.
        if (section == firstVisibleItem && first != null && first.getTop() >= getPaddingTop()) {
            clearPinned();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            View view = adapter.getView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        // The next section row pushes the pinned one up.
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getMeasuredHeight();
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position >= adapter.getCount()) {
                break;
            }
            if (isPinnedType(adapter, position)) {
                View next = getChildAt(i);
                if (next != null) {
                    int bottom = next.getTop() - getPaddingTop();
                    if (bottom < pinnedHeight) {
                        pinnedOffset = bottom - pinnedHeight;
                    }
                }
                break;
            }
        }
        invalidate();
    }

    private void clearPinned() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int saved = canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getPaddingTop() + pinnedView.getMeasuredHeight() + pinnedOffset);
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
