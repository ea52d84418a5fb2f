/*
 * Supplies a one-item linear section for a vlayout DelegateAdapter that creates no view holder of
 * its own: onCreateViewHolder returns null and onBindViewHolder does nothing, so the section
 * carries only its LinearLayoutHelper and a count of one.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.obdatix.lib.base.BaseActivity;

public class BlankLayoutAdapter extends DelegateAdapter.Adapter {
    public BlankLayoutAdapter(BaseActivity activity) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
