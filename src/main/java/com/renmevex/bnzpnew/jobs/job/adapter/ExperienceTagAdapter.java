/*
 * Shows the highlight text and the total reward count as one linear row of a vlayout page, with
 * view type 2 among the experience section adapters.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;

/**
 * @desc: 亮点、剩余份数
 **/
public class ExperienceTagAdapter extends DelegateAdapter.Adapter<ExperienceTagAdapter.TagViewHolder> {

    private ExperienceEvaluationEntity entity;

    public ExperienceTagAdapter(ExperienceEvaluationEntity entity) {
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_experience_item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.bind(entity);
    }


    /**
     * Constant 2, distinct from the head, tip and history sections.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;
        private TextView restPeopleCount;

        public TagViewHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.tvTag);
            restPeopleCount = (TextView) itemView.findViewById(R.id.tvRestPeopleCount);
        }

        /**
         * The entity and its config must be non-null here, because config is read without a check.
         */
        void bind(ExperienceEvaluationEntity entity) {
            tag.setText(entity.config.brightSpot);
            // rewardCount is substituted into a string resource format, so the resource decides
            // how the count reads.
            restPeopleCount.setText(itemView.getContext().getString(R.string.jobs_experience_total_count, entity.config.rewardCount));
        }
    }
}
