/*
 * Holds the title TextView of a header row; the field is public and the holder has no binding
 * method, so callers set the text themselves.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
