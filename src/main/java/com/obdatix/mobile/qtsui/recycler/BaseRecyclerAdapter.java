package com.obdatix.mobile.qtsui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdatix.mobile.qtsui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of data and binds its rows through the subclass's onCreateAdapterViewHolder and
 * onBindAdapterViewHolder (positions index dataList). Behind the rows it adds a load-more footer
 * while hasMore is set; with no rows it shows the empty or bad-network view that was last asked
 * for, when one was given. {@link TitanRecyclerView} reads hasMore to start loading the next page.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_FOOTER = Integer.MIN_VALUE;
  private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
  private static final int TYPE_BAD_NET = Integer.MIN_VALUE + 2;

  private static final int STATE_NORMAL = 0;
  private static final int STATE_EMPTY = 1;
  private static final int STATE_BAD_NET = 2;

  protected List<T> dataList = new ArrayList<>();

  private boolean hasMore;
  private int state = STATE_NORMAL;
  private View emptyView;
  private View badNetView;

  protected abstract RecyclerView.ViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType);

  protected abstract void onBindAdapterViewHolder(RecyclerView.ViewHolder holder, int position);

  public abstract long getAdapterItemId(int position);

  /** View type of a data row; subclasses with several row types override it. */
  protected int getAdapterItemViewType(int position) {
    return 0;
  }

  public int getAdapterItemCount() {
    return dataList.size();
  }

  public T getItem(int position) {
    return dataList.get(position);
  }

  /** Replaces the rows. */
  public void setData(List<T> data) {
    dataList = new ArrayList<>();
    if (data != null) {
      dataList.addAll(data);
    }
    state = STATE_NORMAL;
    notifyDataSetChanged();
  }

  /** Appends rows after the ones shown. */
  public void addDataEnd(List<T> data) {
    if (data != null) {
      dataList.addAll(data);
    }
    state = STATE_NORMAL;
    notifyDataSetChanged();
  }

  public boolean isHasMore() {
    return hasMore;
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
    notifyDataSetChanged();
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
  }

  public void setBadNetView(View badNetView) {
    this.badNetView = badNetView;
  }

  public void showEmptyView() {
    state = STATE_EMPTY;
    notifyDataSetChanged();
  }

  public void showBadNetView() {
    state = STATE_BAD_NET;
    notifyDataSetChanged();
  }

  /** The empty or bad-network view shown in place of the rows, or null. */
  private View stateView() {
    if (!dataList.isEmpty()) {
      return null;
    }
    if (state == STATE_EMPTY) {
      return emptyView;
    }
    if (state == STATE_BAD_NET) {
      return badNetView;
    }
    return null;
  }

  private boolean showFooter() {
    return hasMore && !dataList.isEmpty();
  }

  @Override
  public int getItemCount() {
    if (stateView() != null) {
      return 1;
    }
    return dataList.size() + (showFooter() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (stateView() != null) {
      return state == STATE_EMPTY ? TYPE_EMPTY : TYPE_BAD_NET;
    }
    if (position >= dataList.size()) {
      return TYPE_FOOTER;
    }
    return getAdapterItemViewType(position);
  }

  @Override
  public long getItemId(int position) {
    if (stateView() == null && position < dataList.size()) {
      return getAdapterItemId(position);
    }
    return RecyclerView.NO_ID;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_EMPTY || viewType == TYPE_BAD_NET) {
      // The caller's view goes into a holder-owned frame, so it can move between holders.
      FrameLayout frame = new FrameLayout(parent.getContext());
      frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      return new StateHolder(frame);
    }
    if (viewType == TYPE_FOOTER) {
      View footer = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.qts_ui_recycler_load_more_layout, parent, false);
      return new StateHolder(footer);
    }
    return onCreateAdapterViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof StateHolder) {
      View view = stateView();
      if (view != null && holder.itemView instanceof FrameLayout && view.getParent() != holder.itemView) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (view.getParent() instanceof ViewGroup) {
          ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        frame.getLayoutParams().height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        frame.addView(view);
      }
      return;
    }
    onBindAdapterViewHolder(holder, position);
  }

  private static class StateHolder extends RecyclerView.ViewHolder {
    StateHolder(View itemView) {
      super(itemView);
    }
  }
}
