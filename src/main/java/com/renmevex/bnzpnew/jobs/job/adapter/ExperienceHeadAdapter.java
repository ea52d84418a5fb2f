/*
 * Header section of a vlayout page: a single linear row showing the product image, title, subtitle
 * and remaining reward from the evaluation's config. It binds the entity passed at construction,
 * and view type 1 sets it apart from the tag (2), tip (3) and history (4) section adapters built
 * from the same entity.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;

/**
 * @desc: 详情页头部
 **/
public class ExperienceHeadAdapter extends DelegateAdapter.Adapter<ExperienceHeadAdapter.HeadViewHolder> {

    private ExperienceEvaluationEntity entity;

    public ExperienceHeadAdapter(ExperienceEvaluationEntity entity) {
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One row laid out by a linear helper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_experience_item_head, parent, false));
    }

    @Override
    public void onBindViewHolder(HeadViewHolder holder, int position) {
        holder.bind(entity);
    }

    /**
     * A fixed value, distinct from the 2, 3 and 4 returned by the other experience section
     * adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView headBack;
        private TextView count;
        private TextView title;
        private TextView subTitle;
        /**
         * Holds the last bound entity; only bind reads from it.
         */
        ExperienceEvaluationEntity entity;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headBack = (ImageView) itemView.findViewById(R.id.ivHeadBack);
            count = (TextView) itemView.findViewById(R.id.tvCount);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            subTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
        }

        void bind(ExperienceEvaluationEntity entity) {
            this.entity = entity;
            // A null entity or config leaves the views with whatever the layout or an earlier bind
            // put there.
            if (null != entity && null != entity.config) {
                ImageLoaderProvider.getLoader().displayImage(headBack, this.entity.config.productImage);
                title.setText(entity.config.title);
                subTitle.setText(entity.config.subTitle);
                count.setText(entity.config.remainReward);
            }
        }

    }
}
