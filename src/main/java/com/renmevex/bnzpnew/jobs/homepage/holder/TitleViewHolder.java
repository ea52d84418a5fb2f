/*
 * Caches the single title text view of an inflated list row, found by id once when the holder is
 * created.
 */
package com.renmevex.bnzpnew.jobs.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TitleViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.tv_title);
    }
}
