/*
 * Holds the two row containers found by id in one inflated list item so that an adapter can bind
 * clicks to them without repeated view lookups.
 */
package com.renmevex.bnzpnew.jobs.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.jobs.R;

public class ChangeMoreViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout moreLayout;
    public LinearLayout changeLayout;

    public ChangeMoreViewHolder(View view) {
        super(view);
        moreLayout = view.findViewById(R.id.ll_more);
        changeLayout = view.findViewById(R.id.ll_change);
    }
}
