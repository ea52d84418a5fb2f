package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of report images whose heights follow each image's own aspect ratio once it has loaded.
 */
public class ExperienceReportAdapter extends RecyclerView.Adapter<ExperienceReportAdapter.ReportViewHolder> {

    Context context;

    public ExperienceReportAdapter(Context context, List<JumpEntity> entities) {
        this.context = context;
        setData(entities);
    }

    /**
     * Replaces the items and starts a load per image to learn its size; rows stay square until
     * each load finishes and triggers a refresh.
     */
    public void setData(List<JumpEntity> entities) {
        reportItems = createItems(entities);
        for (final ReportItem item : reportItems) {
            Glide.with(context)
                    .load(item.entity.image)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Height over width, for example a 600x900 image gives 1.5.
                            item.ratio = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * Null until setData first runs, hence the null check in getItemCount.
     */
    List<ReportItem> reportItems;

    List<ReportItem> createItems(List<JumpEntity> entities) {
        List<ReportItem> result = new ArrayList<>();
        for (JumpEntity entity : entities) {
            result.add(new ReportItem(entity));
        }
        return result;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobs_experience_report_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        holder.bind(reportItems.get(position));
    }

    @Override
    public int getItemCount() {
        return reportItems == null ? 0 : reportItems.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivReportImage);
        }

        void bind(final ReportItem item) {
            int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            int spaceWidth = ScreenUtil2.dp2px(itemView.getContext(), 16);
            // Two columns with three gaps. With a 1080px screen and 16dp = 48px, width is (1080 -
            // 144) / 2 = 468px.
            int imageWidth = (screenWidth - 3 * spaceWidth) / 2;
            // With ratio 1.5 the height is 702px; the default ratio of 1 gives a square.
            int imageHeight = (int) (imageWidth * item.ratio);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);

            ImageLoaderProvider.getLoader().displayImage(imageView, item.entity.image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    JumpUtil.jump(imageView.getContext(), item.entity);
                }
            });
        }
    }

    static class ReportItem {

        public ReportItem(JumpEntity entity) {
            this.entity = entity;
        }

        public JumpEntity entity;
        /**
         * Placeholder until the image reports its real size.
         */
        public double ratio = 1;

    }
}
