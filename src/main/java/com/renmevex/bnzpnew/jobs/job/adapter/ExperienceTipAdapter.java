/*
 * Shows a status-dependent prompt row in a vlayout page: a headline, a secondary tip and an
 * optional link to browse other jobs. bind maps the entity's status string to fixed texts. Status
 * "0" and any unknown status share a headline built from two string resources with the keyword
 * highlighted. Only status "4" shows the link, which opens the experience board route. View type 3
 * sets this row apart from the other experience sections.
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
import com.obdatix.common.util.TextHelper;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

/**
 * @desc: 提示点击好友者
 **/
public class ExperienceTipAdapter extends DelegateAdapter.Adapter<ExperienceTipAdapter.TipViewHolder> {

    private ExperienceEvaluationEntity entity;

    public ExperienceTipAdapter(ExperienceEvaluationEntity entity) {
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_experience_item_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        holder.bind(entity);
    }


    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        private TextView viewJob;
        private TextView tipClickForHelp;
        private TextView tips;

        public TipViewHolder(View itemView) {
            super(itemView);
            tipClickForHelp = (TextView) itemView.findViewById(R.id.tvTipClickForHelp);
            tips = (TextView) itemView.findViewById(R.id.tvTips);
            viewJob = (TextView) itemView.findViewById(R.id.tvViewJob);
        }

        void bind(ExperienceEvaluationEntity entity) {

            if (entity != null) {
                // Hidden on every bind, so the link shows only while status is "4", even on a
                // reused holder.
                viewJob.setVisibility(View.GONE);
                // A switch on a null String throws NullPointerException, so status must be set
                // whenever entity is.
                switch (entity.status) {
                    case "0":
                        String content0 = itemView.getResources().getString(R.string.jobs_experience_click_for_help);
                        String keyword0 = itemView.getResources().getString(R.string.jobs_experience_sign);
                        int color0 = itemView.getResources().getColor(R.color.qts_ui_theme_color);
                        // Colors only the first occurrence of the keyword in the headline; the
                        // keyword has to appear there, since indexOf returns -1 otherwise.
                        TextHelper.setFontType(content0, color0, content0.indexOf(keyword0), content0.indexOf(keyword0) + keyword0.length(), tipClickForHelp);
                        break;
                    case "1":
                        // Only statuses 2 to 4 write the tips line; the other cases leave its
                        // current text.
                        tipClickForHelp.setText("邀请好友为你助力");
                        break;
                    case "2":
                        tipClickForHelp.setText("恭喜你已被录取");
                        tips.setText("快去填写收货地址吧");
                        break;
                    case "3":
                        tipClickForHelp.setText("恭喜你已被录取");
                        tips.setText("已填写收货地址");
                        break;
                    case "4":
                        tipClickForHelp.setText("抱歉，试用名额已满～不要灰心去看看团团");
                        tips.setText("为你准备的其他兼职吧！");
                        viewJob.setVisibility(View.VISIBLE);
                        //跳转兼职
                        viewJob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the click to the tracking hook before navigating.
                                ClickTracker.onClick(v);
                                // Navigates with the row's context, taken from the headline view.
                                RouteNavigator.newInstance("/jobs/experience_board").navigation(tipClickForHelp.getContext());
                            }
                        });
                        break;
                    default:
                        // Same as status "0", so unrecognized values fall back to the help prompt.
                        String content = itemView.getResources().getString(R.string.jobs_experience_click_for_help);
                        String keyword = itemView.getResources().getString(R.string.jobs_experience_sign);
                        int color = itemView.getResources().getColor(R.color.qts_ui_theme_color);
                        TextHelper.setFontType(content, color, content.indexOf(keyword), content.indexOf(keyword) + keyword.length(), tipClickForHelp);
                        break;
                }
            }
        }
    }
}
