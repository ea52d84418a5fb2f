/*
 * Delegate adapter whose rows are itemCount copies of one generic container layout, placed by the
 * supplied LayoutHelper. Binding fills nothing and only decrements pendingBinds; callers put
 * content into a row through ContainerViewHolder.addView, which replaces the container's child
 * with an inflated layout, and read its widgets with ContainerViewHolder.findViewById, which
 * throws when the id is absent. The fields are public, so callers can read or change them
 * directly.
 */
package com.obdatix.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.obdatix.common.R;
import com.obdatix.common.component.QtsViewPager;

/**
 * 单个itemView的adapter封装
 *
 * 通过ContainerViewHolder.addView()向容器中添加自定义布局，
 * 再用ContainerViewHolder.findViewById()获取其中的控件
 */
public  class SingleViewDelegateAdapter extends DelegateAdapter.Adapter<SingleViewDelegateAdapter.ContainerViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public RecyclerView.LayoutParams layoutParams;
    /**
     * Returned as-is by getItemCount; changing it needs an adapter notification to take effect.
     */
    public int itemCount = 0;
    public QtsViewPager viewPager;
    /**
     * Starts at 1 and drops by one per bind, reaching 0 after the first bind and going negative on
     * rebinds.
     */
    public int pendingBinds = 1;

    /**
     *
     * @param context     上下文
     * @param layoutHelper 代理布局
     * @param count       数量 ,一般是1就行
     * @param layoutParams 布局参数
     */
    public SingleViewDelegateAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.itemCount = count;
    }

    /**
     * @param context      上下文
     * @param layoutHelper 代理布局
     * @param count        数量
     */
    public SingleViewDelegateAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Defaults to full width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            return null;
        }
        // Passing the parent with attach set to false gives the row layout params of the
        // RecyclerView type.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_exchange_common_view, parent, false);
        return new ContainerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        pendingBinds--;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }


    public static class ContainerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private LinearLayout container;
        LinearLayout.LayoutParams itemLayoutParams;

        public ContainerViewHolder(final View view) {
            super(view);
            this.rootView = view;
            container = (LinearLayout) view.findViewById(R.id.ll_container);
            // One params object fills the container for every added view.
            itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }


        public <T extends View> T findViewById(int viewId) {
            if (rootView.findViewById(viewId) == null) {
                // Throwing instead of returning null points straight at a missing or wrong addView
                // call.
                throw new IllegalStateException("dexter:找不着这个id，检查下有没有调用addView()，添加的对不对!!");
            }
            return rootView.findViewById(viewId);
        }

        /**
         * 添加自定义View
         *
         * @param context
         * @param layoutId
         */
        public void addView(Context context, int layoutId) {
            // Only one custom layout lives in the container; a second addView replaces the first.
            container.removeAllViews();
            View view = View.inflate(context, layoutId, null);
            container.addView(view, itemLayoutParams);
        }


    }

}
