/*
 * Wraps another RecyclerView adapter and appends one last row, a loading footer. Positions before
 * the last are passed to the inner adapter unchanged, since the footer comes after its content;
 * the last position gets view type 255 and its own inflated loading layout. showFooter switches
 * that row between visible and collapsed and rebinds only it, and in a staggered grid the footer
 * is made to span all columns when it is attached. No observer is registered on the inner adapter,
 * so data changes must be notified on this wrapper.
 */
package com.obdatix.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatix.common.R;

/**
 * 在内部adapter的末尾增加一个加载更多的尾部视图
 *
 * LOADING_TYPE需避免和内部adapter的type冲突
 * 通过showFooter()设置尾部是否显示
 */
public class LoadingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner adapters must not use 255, or their rows would be created as loading views.
     */
    private final int LOADING_TYPE = 255;
    private boolean footerVisible = true;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private LayoutInflater inflater;

    public LoadingFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LOADING_TYPE:
                if (inflater == null) {
                    // Created once from the first parent's context and reused afterwards.
                    inflater = LayoutInflater.from(parent.getContext());
                }
                View view = inflater.inflate(R.layout.swipe_refresh_loading_view, parent, false);
                holder = new LoadingViewHolder(view);
                break;
            default:
                holder = innerAdapter.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only staggered grids give StaggeredGridLayoutManager params; other layouts skip the
        // full-span handling.
        if (isStaggeredItem(holder)) {
            setFullSpanIfLoading(holder, holder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // E.g. an inner count of 5 gives 6 rows: positions 0 to 4 go to the inner adapter and
        // position 5 is the footer.
        if (position != getItemCount() - 1) {
            innerAdapter.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
                if (footerVisible) {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    viewHolder.itemView.setVisibility(View.GONE);
                    // GONE plus 0x0 params make the hidden footer take no space while it still
                    // counts as a row.
                    viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? LOADING_TYPE : innerAdapter.getItemViewType(position);
    }

    /**
     * 设置尾部可见，如果为false，表示没有更多，则隐藏
     */
    public void showFooter(boolean footerVisible) {
        this.footerVisible = footerVisible;
        Log.e("TAG", "notifyItemChanged :" + (getItemCount() - 1));
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The footer row is counted even when it is hidden.
        return innerAdapter.getItemCount() + 1;
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    protected void setFullSpanIfLoading(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING_TYPE) {
            // Only the footer is made to span every column.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * 加载更多
     *
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
