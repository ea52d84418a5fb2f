/*
 * Renders the assistance-history section: one row with the current lucky percentage, a bar that
 * animates to that percentage, and a horizontal list of helpers with their own percentages. Scores
 * arrive as strings in hundredths of a percent. The row and each helper divide the score by 100
 * for the label, and the bar uses score/10000 as a width fraction. The section holder builds a
 * HistoryUserAdapter from the entity's assist list, and view type 4 sets it apart from the other
 * experience sections.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

/**
 * @desc: 帮助记录
 **/
public class ExperienceHistoryAdapter extends DelegateAdapter.Adapter<ExperienceHistoryAdapter.HistoryViewHolder> {

    private ExperienceEvaluationEntity entity;

    public ExperienceHistoryAdapter(ExperienceEvaluationEntity entity) {
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_experience_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.bindEntity(entity);
    }


    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private View progress;
        private TextView luckyText;
        private RecyclerView historyList;
        ExperienceEvaluationEntity entity;
        /**
         * Set once the bar animation is scheduled, so later binds of this holder update the text
         * but do not replay the animation.
         */
        boolean animated = false;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.vProgress);
            luckyText = (TextView) itemView.findViewById(R.id.tvCurrentLucky);
            historyList = (RecyclerView) itemView.findViewById(R.id.rvHistoryUser);
            // Helpers scroll sideways inside the vertical page.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyList.setLayoutManager(manager);
        }

        void bindEntity(ExperienceEvaluationEntity entity) {
            this.entity = entity;
            long score = 0;
            try {
                // Any parse failure, including a null score, leaves 0 and shows 0.0%.
                score = Long.valueOf(entity.score);
            } catch (Exception ignore) {
            }
            // Score is in hundredths of a percent, so "2550" becomes 25.5%.
            final String percentText = score / 100D + "%";
            String txLucky = itemView.getContext().getString(R.string.jobs_experience_current_lucky, percentText);
            int color = itemView.getContext().getResources().getColor(R.color.qts_ui_scene_orange);
            // Colors only the percentage, located by its first occurrence in the formatted string.
            TextHelper.setFontType(txLucky, color, txLucky.indexOf(percentText), txLucky.indexOf(percentText) + percentText.length(), luckyText);
            // An empty score still shows 0.0% but skips the animation; the flag stays false, so a
            // later bind that has a score can still animate.
            if (!animated && !StringUtils.isEmpty(entity.score)) {
                animated = true;
                final long finalScore = score;
                // Posted so it runs after layout; the bar's own measured width at that moment
                // becomes the full-scale length.
                progress.post(() -> {
                    int parentWith = progress.getMeasuredWidth();
                    // Animates the fraction from 0 to score/10000 (2550 gives 0.255) over 800 ms,
                    // and each frame sets the bar width to that fraction of the captured width.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, ((float) finalScore) / 10000F);
                    valueAnimator.addUpdateListener(animation -> {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progress.getLayoutParams();
                        params.width = (int) (((Float) animation.getAnimatedValue()) * parentWith);
                        progress.setLayoutParams(params);
                    });
                    valueAnimator.setDuration(800);
                    valueAnimator.start();
                });
            }
            // With no helpers, the list keeps its layout visibility and any earlier adapter stays
            // attached.
            if (entity.assistVOS != null && entity.assistVOS.size() > 0) {
                HistoryUserAdapter userAdapter = new HistoryUserAdapter(entity.assistVOS);
                historyList.setAdapter(userAdapter);
                historyList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain RecyclerView adapter over the helper list, with one row per entry.
     */
    class HistoryUserAdapter extends RecyclerView.Adapter<HistoryUserViewHolder> {
        private List<ExperienceEvaluationEntity.AssistVOS> users;

        public HistoryUserAdapter(List<ExperienceEvaluationEntity.AssistVOS> users) {
            this.users = users;
        }

        @Override
        public HistoryUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_experience_item_item_user, parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryUserViewHolder holder, int position) {
            holder.bind(users.get(position));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    class HistoryUserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView score;

        public HistoryUserViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.ivHead);
            name = (TextView) itemView.findViewById(R.id.tvName);
            score = (TextView) itemView.findViewById(R.id.tvScore);
        }

        public void bind(ExperienceEvaluationEntity.AssistVOS assistVOS) {
            ImageLoaderProvider.getLoader().displayCircleImage(avatar, assistVOS.headImg);
            name.setText(assistVOS.name);
            long luckyScore = 0;
            try {
                // Same rule as the section score: a null or unparseable value gives 0, and "150"
                // shows as 1.5%.
                luckyScore = Long.valueOf(assistVOS.score);
            } catch (Exception ignore) {
            }
            final String percentText = luckyScore / 100D + "%";
            String txLucky = score.getContext().getString(R.string.jobs_experience_help_count, percentText);
            score.setText(txLucky);
        }
    }
}
