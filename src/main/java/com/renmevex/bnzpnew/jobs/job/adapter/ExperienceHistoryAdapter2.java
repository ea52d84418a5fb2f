package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * Review rows followed, when enabled, by one trailing button row that opens the full history page.
 */
public class ExperienceHistoryAdapter2 extends RecyclerView.Adapter {

    private static final int TYPE_HISTORY_REVIEW = 1;
    private static final int TYPE_HISTORY_BUTTON = 2;

    List<JumpEntity> entities;

    boolean showHistoryButton;

    public ExperienceHistoryAdapter2(List<JumpEntity> entities) {
        this.entities = entities;
    }

    /**
     * Does not notify; the caller refreshes the list after replacing the data.
     */
    public void setData(List<JumpEntity> entities) {
        this.entities = entities;
    }

    /**
     * Does not notify; the item count changes only after the caller refreshes.
     */
    public void setNeedShowHistoryButton(boolean showHistoryButton) {
        this.showHistoryButton = showHistoryButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HISTORY_REVIEW ?
                new HistoryReviewViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jobs_experience_history_review_item, parent, false)) :
                new HistoryButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jobs_experience_history_button_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only review rows have data to bind; the button row is fully set up when it is created.
        if (position < entities.size()) {
            ((HistoryReviewViewHolder) holder).bind(entities.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the button, for example 3 reviews and the button shown gives 4 items.
        return entities == null ? 0 : entities.size() + (showHistoryButton ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the last review is the button row.
        return position < entities.size() ? TYPE_HISTORY_REVIEW : TYPE_HISTORY_BUTTON;
    }

    public class HistoryReviewViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView image;

        TextView title;
        TextView subTitle;

        public HistoryReviewViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.ivImg);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            subTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            root = itemView.findViewById(R.id.layRoot);
        }


        void bind(final JumpEntity entity) {
            ImageLoaderProvider.getLoader().displayImage(image, entity.image);
            title.setText(entity.title);
            subTitle.setText(entity.subTitle);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    JumpUtil.jump(image.getContext(), entity);
                }
            });
        }
    }

    public static class HistoryButtonViewHolder extends RecyclerView.ViewHolder {

        public HistoryButtonViewHolder(View itemView) {
            super(itemView);
            // Set once at creation, since the button row has no per-position data.
            itemView.setOnClickListener(new HistoryButtonClickListener(itemView));
        }


        static final void onHistoryButtonClick(View view, View v) {
            RouteNavigator
                    .newInstance("/jobs/experience_history")
                    .navigation(view.getContext());
        }

    }
}
