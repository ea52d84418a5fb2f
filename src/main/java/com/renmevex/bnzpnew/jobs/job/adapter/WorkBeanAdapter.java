/*
 * Shows a mixed list of work items in a recycler. Entries whose object type is RESOURCE_LOCATION
 * become poster rows with a single image, and all others become job rows. getAdapterItemViewType
 * picks the type from the entry, onCreateAdapterViewHolder inflates the matching layout, and
 * onBindAdapterViewHolder casts the holder back and fills it.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkBean;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.mobile.qtsui.recycler.BaseRecyclerAdapter;

public class WorkBeanAdapter extends BaseRecyclerAdapter<WorkBean> {


    /**
     * View type codes returned by getAdapterItemViewType and read back when creating and binding
     * holders.
     */
    private final static int TYPE_RESOURCE_LOCATION = 0;
    private final static int TYPE_JOB = 1;

    private LinearLayout.LayoutParams layoutParams;

    @Override
    protected RecyclerView.ViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RESOURCE_LOCATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jianzhi_poster_item, parent, false);
            return new PosterHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jianzhi_item, parent, false);
            return new JobHolder(view);
        }
    }

    @Override
    protected void onBindAdapterViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkBean workBean = dataList.get(position);
        // The type stored on the holder decides which cast is made, and it matches the layout
        // inflated for that type.
        if (holder.getItemViewType() == TYPE_RESOURCE_LOCATION) {
            PosterHolder posterHolder = (PosterHolder) holder;
            // When layout params have been set, they replace the poster image's own size on each
            // bind.
            if (layoutParams != null) {
                posterHolder.posterImage.setLayoutParams(layoutParams);
            }
            // The poster image is loaded only when the resource location exists and has a
            // non-empty image URL.
            if (workBean.getResourceLocation() != null && !TextUtils.isEmpty(workBean.getResourceLocation().getImage())) {
                Uri imageUri = Uri.parse(workBean.getResourceLocation().getImage());
                posterHolder.posterImage.setImageURI(imageUri);
            }
        } else {
            JobHolder jobHolder = (JobHolder) holder;
            // The hot tag, short-name row and home-label row are hidden on every bind, whatever
            // the entry holds.
            jobHolder.hotText.setVisibility(View.GONE);
            jobHolder.companyShortNameLayout.setVisibility(View.GONE);

            jobHolder.companyHomeLabelLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(workBean.getPartJobLogo())) {
                Uri imageUri = Uri.parse(workBean.getPartJobLogo());
                jobHolder.companyImage.setImageURI(imageUri);

            }
            jobHolder.companyShortNameText.setText(workBean.getBrandName());

            jobHolder.titleText.setText(workBean.getPartJobTitle());
            jobHolder.salaryText.setText(workBean.getSalary());

            // The coupon tag shows only when the entry has a salary ticket type.
            if (StringUtils.isEmpty(workBean.getSalaryTicketType())) {
                jobHolder.couponTagText.setVisibility(View.GONE);
            } else {
                jobHolder.couponTagText.setVisibility(View.VISIBLE);
            }
            // The recommend-reason row is shown only with a non-empty reason, which also hides it
            // on a recycled row.
            if (!TextUtils.isEmpty(workBean.getRecommendReason())) {
                jobHolder.recommendReasonText.setText(workBean.getRecommendReason());
                jobHolder.recommendReasonLayout.setVisibility(View.VISIBLE);
            } else {
                jobHolder.recommendReasonLayout.setVisibility(View.GONE);
            }
            jobHolder.timeText.setText(workBean.getNewJobStandTime());
            // An empty address shows the fixed text for an unrestricted work location.
            jobHolder.addressText.setText(StringUtils.isEmpty(workBean.getAddressDetail()) ? "不限工作地点" : workBean.getAddressDetail());
            StringBuilder builder = new StringBuilder();
            // A distance such as 1.2km is shown as " / 1.2km" after the address.
            if (!TextUtils.isEmpty(workBean.getDistance())) {
                builder.append(" / ").append(workBean.getDistance());
                jobHolder.distanceText.setText(builder);
            }
        }
    }

    /**
     * Every row reports adapter item id 0, while getItemId below returns the position.
     */
    @Override
    public long getAdapterItemId(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected int getAdapterItemViewType(int position) {
        // Only an exact RESOURCE_LOCATION match gives a poster row; any other string gives a job
        // row, and a null object type throws a NullPointerException.
        return dataList.get(position).getObjectType().equals("RESOURCE_LOCATION") ? TYPE_RESOURCE_LOCATION : TYPE_JOB;
    }

    /**
     * Caches the job row's views, looked up once per inflated row.
     */
    class JobHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView salaryText;
        TextView couponTagText;
        TextView hotText;
        TextView timeText;
        TextView distanceText;
        TextView addressText;
        SimpleDraweeView companyImage;

        TextView companyShortNameText;
        LinearLayout companyShortNameLayout;

        LinearLayout companyLabelLayout;
        LinearLayout companyHomeLabelLayout;

        LinearLayout recommendReasonLayout;
        TextView recommendReasonText;

        public JobHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.jianzhi_title);
            couponTagText = itemView.findViewById(R.id.company_coupon_tag);
            salaryText = (TextView) itemView.findViewById(R.id.sale);
            hotText = (TextView) itemView.findViewById(R.id.item_hot_tv);
            timeText = (TextView) itemView.findViewById(R.id.title_time);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            addressText = (TextView) itemView.findViewById(R.id.address);
            companyLabelLayout = (LinearLayout) itemView.findViewById(R.id.label_company_ll);
            companyHomeLabelLayout = (LinearLayout) itemView.findViewById(R.id.company_home_lable_ll);
            companyImage = (SimpleDraweeView) itemView.findViewById(R.id.company_image);

            recommendReasonLayout = (LinearLayout) itemView.findViewById(R.id.recommend_reason_ll);

            companyShortNameLayout = (LinearLayout) itemView.findViewById(R.id.company_short_name_item);
            companyShortNameText = (TextView) itemView.findViewById(R.id.company_short_name);
            recommendReasonText = (TextView) itemView.findViewById(R.id.recommend_reason_tv);
        }
    }

    /**
     * Holds the single poster image of a resource-location row.
     */
    class PosterHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView posterImage;

        public PosterHolder(View itemView) {
            super(itemView);
            posterImage = (SimpleDraweeView) itemView.findViewById(R.id.jianzhi_poster);
        }
    }
}
