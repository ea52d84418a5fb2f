package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.ExchangeMallFragment;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.GreenBeanTreeFragment;

/**
 * The bean tree section of the exchange mall: one row whose container holds the tree fragment.
 * The fragment is added once, under ExchangeMallFragment.BEAN_TREE_TAG, so it can be found again
 * by that tag.
 */
public class GreenBeanTreeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private FragmentManager fragmentManager;
    private GreenBeanTreeFragment treeFragment;

    public GreenBeanTreeAdapter(Context context, LayoutHelper layoutHelper, FragmentManager fragmentManager,
                                GreenBeanTreeFragment treeFragment) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.fragmentManager = fragmentManager;
        this.treeFragment = treeFragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_item_bean_tree, parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The fragment goes into the row's container the first time the row is on screen; later
        // attaches keep it where it is. The manager finds the container among the activity's views
        // only while the row is attached, so the transaction runs at once, after the current
        // layout pass, and only if the row is still attached (a relayout may have detached it; the
        // next attach tries again).
        final View row = holder.itemView;
        row.post(new Runnable() {
            @Override
            public void run() {
                if (ViewCompat.isAttachedToWindow(row) && fragmentManager != null && treeFragment != null
                        && !treeFragment.isAdded() && !fragmentManager.isDestroyed()
                        && fragmentManager.findFragmentByTag(ExchangeMallFragment.BEAN_TREE_TAG) == null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.fl_bean_tree_container, treeFragment, ExchangeMallFragment.BEAN_TREE_TAG)
                            .commitNowAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Reloads the tree; does nothing while the tree fragment is not shown yet.
     */
    public void onRefresh() {
        if (treeFragment != null && treeFragment.isAdded() && treeFragment.getView() != null) {
            treeFragment.onRefresh(false);
        }
    }

    static class TreeViewHolder extends RecyclerView.ViewHolder {
        TreeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
