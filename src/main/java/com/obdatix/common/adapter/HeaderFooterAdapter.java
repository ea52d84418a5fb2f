/*
 * RecyclerView adapter that puts an optional ready-made header holder at position 0 and an
 * optional footer holder after the content, and leaves content rows to four abstract methods.
 * Content view types are shifted by 1000 on the way out of getItemViewType and shifted back before
 * onCreateContentViewHolder, which keeps them apart from header type 1 and footer type 2.
 * getItemCount refreshes the cached content count that getItemViewType and onBindViewHolder read,
 * so it must run before them, as RecyclerView does.
 */
package com.obdatix.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头和尾布局封装
 * 使用说明：自定义的adapter继承基类，实现getContentItemCount、getContentItemType、
 * onBindContentViewHolder和onCreateContentViewHolder即可；
 * 头和尾视图通过setHeadViewHolder()、setFootViewHolder()设置
 */


public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CONTENT_OFFSET = 1000;
    private RecyclerView.ViewHolder headViewHolder;
    private RecyclerView.ViewHolder footViewHolder;
    private int contentCount = 0; // 实际内容数量，即不包括header和footer


    public HeaderFooterAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same holder instance is returned each time, so the header is a single view.
            return headViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            return footViewHolder;
        } else {
            // 请务必尊重ContentItemTypeOffset
            viewType -= TYPE_CONTENT_OFFSET;
            return onCreateContentViewHolder(parent, viewType);
        }
    }


    public void setHeadViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.headViewHolder = viewHolder;
    }


    public void setFootViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.footViewHolder = viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header, position 1 maps to content 0; the header (-1) and the footer
        // (contentCount) fall outside the range and are never bound.
        int contentPosition = position - this.hasHeader();

        // 如果含有header，则header之外都是content
        if (contentPosition >= 0 && contentPosition < contentCount) {
            onBindContentViewHolder(holder, contentPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // ViewType 不可以与offset相同
        if (position == 0 && hasHeader() == 1) {
            return TYPE_HEADER;
        }

        int contentPosition = position - this.hasHeader();

        // E.g. a header plus 3 content rows: position 0 is the header, positions 1 to 3 get
        // content type + 1000, and position 4 is the footer.
        return (contentPosition < contentCount)
                ? (getContentItemType(contentPosition) + TYPE_CONTENT_OFFSET) : TYPE_FOOTER;

    }

    @Override
    public int getItemCount() {
        contentCount = getContentItemCount();

        return contentCount + this.hasHeader() + this.hasFooter();
    }


    private int hasFooter() {
        // Returns 0 or 1 so it can be used directly as a position offset.
        return (footViewHolder != null) ? 1 : 0;
    }

    private int hasHeader() {
        return (headViewHolder != null) ? 1 : 0;
    }

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder vh, final int position);

    public abstract int getContentItemType(int position);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract int getContentItemCount();

    public static class PlainViewHolder extends RecyclerView.ViewHolder {
        public PlainViewHolder(View view) {
            super(view);
        }
    }
}
