package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;

/**
 * Single header card shown or hidden on demand; its layout carries no data, so binding does
 * nothing.
 */
public class ExperienceRecommendTitleAdapter extends DelegateAdapter.Adapter<ExperienceRecommendTitleAdapter.TitleViewHolder> {

    private LayoutInflater inflater;
    /**
     * Always 0 or 1.
     */
    private int count = 0;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.job_experience_recommend_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Both toggles notify at once so the header appears or disappears straight away.
     */
    public void show() {
        count = 1;
        notifyDataSetChanged();
    }

    public void hide() {
        count = 0;
        notifyDataSetChanged();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
