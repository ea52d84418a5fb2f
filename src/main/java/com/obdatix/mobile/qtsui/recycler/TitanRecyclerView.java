package com.obdatix.mobile.qtsui.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical list that reports taps and long presses on its rows and asks for the next page when
 * the last row of a {@link BaseRecyclerAdapter} that has more comes into view. A new request is
 * made only after the adapter's data changed since the last one.
 */
public class TitanRecyclerView extends RecyclerView {

  public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position, long id);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  private OnItemClickListener onItemClickListener;
  private OnItemLongClickListener onItemLongClickListener;
  private OnLoadMoreListener onLoadMoreListener;
  private boolean loadingMore;

  private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      loadingMore = false;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      loadingMore = false;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      loadingMore = false;
    }
  };

  public TitanRecyclerView(Context context) {
    this(context, null);
  }

  public TitanRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitanRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    if (getLayoutManager() == null) {
      setLayoutManager(new LinearLayoutManager(context));
    }
    final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        if (child != null && onItemClickListener != null) {
          int position = getChildAdapterPosition(child);
          if (position != NO_POSITION && isDataPosition(position)) {
            onItemClickListener.onItemClick(TitanRecyclerView.this, child, position, getChildItemId(child));
            return true;
          }
        }
        return false;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        if (child != null && onItemLongClickListener != null) {
          int position = getChildAdapterPosition(child);
          if (position != NO_POSITION
              && onItemLongClickListener.onItemLongClick(TitanRecyclerView.this, child, position, getChildItemId(child))) {
            child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
          }
        }
      }
    });
    addOnItemTouchListener(new SimpleOnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
      }
    });
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        checkLoadMore();
      }
    });
  }

  private boolean isDataPosition(int position) {
    Adapter adapter = getAdapter();
    return !(adapter instanceof BaseRecyclerAdapter)
        || position < ((BaseRecyclerAdapter<?>) adapter).getAdapterItemCount();
  }

  private void checkLoadMore() {
    Adapter adapter = getAdapter();
    if (onLoadMoreListener == null || loadingMore || !(adapter instanceof BaseRecyclerAdapter)) {
      return;
    }
    BaseRecyclerAdapter<?> baseAdapter = (BaseRecyclerAdapter<?>) adapter;
    if (!baseAdapter.isHasMore() || baseAdapter.getAdapterItemCount() == 0) {
      return;
    }
    if (!(getLayoutManager() instanceof LinearLayoutManager)) {
      return;
    }
    int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    if (last != NO_POSITION && last >= adapter.getItemCount() - 1) {
      loadingMore = true;
      onLoadMoreListener.onLoadMore();
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    Adapter old = getAdapter();
    if (old != null) {
      old.unregisterAdapterDataObserver(dataObserver);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
    }
    loadingMore = false;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    this.onItemLongClickListener = listener;
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    this.onLoadMoreListener = listener;
  }
}
