package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

/**
 * Shows at most one card, either the team text with an optional image or the sign-up notice,
 * depending on the mode fixed at construction.
 */
public class ExperienceIntroAdapter extends DelegateAdapter.Adapter<ExperienceIntroAdapter.IntroViewHolder> {

    public static final int MODE_TEAM_SAY = 1;
    public static final int MODE_NOTICE = 2;

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

    private int mode;
    private ExperienceEvaluationEntity evaluation;

    public ExperienceIntroAdapter(ExperienceEvaluationEntity evaluation, int mode) {
        this.evaluation = evaluation;
        this.mode = mode;
    }

    /**
     * The inflater is built lazily from the first parent's context and reused afterwards.
     */
    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_item_experience_intro, parent, false);
        return new IntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IntroViewHolder holder, int position) {
        holder.bind(evaluation);
    }

    @Override
    public int getItemCount() {
        // Zero items when the evaluation or its config is null, so bind can read config without a
        // check.
        return evaluation == null || evaluation.config == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type; RecommendAdapter uses 6 and ExperienceRecommendTitleAdapter 7, so keep
        // this distinct from those.
        return 5;
    }

    class IntroViewHolder extends RecyclerView.ViewHolder {


        ImageView introImage;
        TextView title;
        TextView intro;

        IntroViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            intro = (TextView) view.findViewById(R.id.tvIntro);
            introImage = (ImageView) view.findViewById(R.id.ivIntro);

        }

        void bind(ExperienceEvaluationEntity evaluation) {
            // Any other mode leaves the inflated view unchanged.
            switch (mode) {
                case MODE_TEAM_SAY:
                    bindTeamSay(evaluation);
                    break;
                case MODE_NOTICE:
                    bindNotice(evaluation);
                    break;
            }
        }

        private void bindTeamSay(ExperienceEvaluationEntity evaluation) {
            title.setText("团团说");
            // The image is hidden when there is no URL, so a recycled card does not keep an
            // earlier image.
            if (!TextUtils.isEmpty(evaluation.config.contentImage)) {
                ImageLoaderProvider.getLoader().displayImage(introImage, evaluation.config.contentImage);
                introImage.setVisibility(View.VISIBLE);
            } else {
                introImage.setVisibility(View.GONE);
            }
            intro.setText(StringUtils.getNonNUllString(evaluation.config.content));
        }

        private void bindNotice(ExperienceEvaluationEntity evaluation) {
            // Notice mode never shows an image.
            introImage.setVisibility(View.GONE);
            title.setText("报名须知");
            intro.setText(StringUtils.getNonNUllString(evaluation.config.notice));
        }

    }
}
