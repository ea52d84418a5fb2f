/*
 * Keeps the marquee view of a scrolling list row, looked up by id once at construction so binding
 * code can reuse it.
 */
package com.renmevex.bnzpnew.jobs.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.QMarqueeView;

public class WinnerViewHolder extends RecyclerView.ViewHolder {

    public QMarqueeView marqueeView;

    public WinnerViewHolder(View view) {
        super(view);
        marqueeView = view.findViewById(R.id.mvWinPeople);
    }
}
