/*
 * Binds one job listing to a list row. setData sets text and resets visibility on every call,
 * because a recycled holder keeps the previous row's state. A placeholder entry of type
 * "emptyData" hides the content but keeps its space. The job pattern, coupon, recommendation, date
 * and distance parts appear only when their data is present. The hot tag, short name and company
 * label blocks are always hidden.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.lib.validate.StringUtils;

public class WorkViewHolder extends RecyclerView.ViewHolder {

    LinearLayout topLayout	;
    SimpleDraweeView logoImage	;
    TextView titleView		;
    TextView couponTag		;
    TextView saleView		;
    TextView hotView;
    TextView distanceView	;
    TextView addressView	;
    TextView timeView		;
    LinearLayout labelLayout;
    TextView jobPatternView;
    LinearLayout companyLabelLayout	;
    LinearLayout shortNameLayout;


    TextView shortNameView		;
    TextView recommendReasonView		;

    LinearLayout recommendReasonLayout;
    View lineView;

    public WorkViewHolder(View itemView) {
        super(itemView);
        topLayout	=(LinearLayout) itemView.findViewById(R.id.top_ll);
        titleView		=(TextView) itemView.findViewById(R.id.jianzhi_title);
        couponTag		=(TextView) itemView.findViewById(R.id.company_coupon_tag);
        saleView		=(TextView) itemView.findViewById(R.id.sale);
        hotView		=(TextView) itemView.findViewById(R.id.item_hot_tv);
        timeView		=(TextView) itemView.findViewById(R.id.title_time);
        distanceView	=(TextView) itemView.findViewById(R.id.tv_distance);
        addressView	=(TextView) itemView.findViewById(R.id.address);
        labelLayout	=(LinearLayout) itemView.findViewById(R.id.label_company_ll);
        companyLabelLayout	=(LinearLayout) itemView.findViewById(R.id.company_home_lable_ll);

        logoImage  =(SimpleDraweeView) itemView.findViewById(R.id.company_image);


        recommendReasonLayout = (LinearLayout) itemView.findViewById(R.id.recommend_reason_ll);
        shortNameLayout = (LinearLayout) itemView.findViewById(R.id.company_short_name_item);
        shortNameView = (TextView) itemView.findViewById(R.id.company_short_name);
        recommendReasonView = (TextView) itemView.findViewById(R.id.recommend_reason_tv);
        lineView = itemView.findViewById(R.id.job_item_line);
        jobPatternView = (TextView) itemView.findViewById(R.id.tv_job_pattern);
    }
    public void setData(WorkEntity workEntity){
        // getType() must be non-null or this throws. INVISIBLE rather than GONE keeps the row's
        // height, so a placeholder still takes up space, and the rest of the binding still runs on
        // the hidden views.
        if(workEntity.getType().equals("emptyData")){
            topLayout.setVisibility(View.INVISIBLE);
            lineView.setVisibility(View.INVISIBLE);
        }else {
            topLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        // Only pattern key "2" shows the tag, using the pattern's value as text; a null pattern or
        // any other key hides it.
        if (workEntity.getJobPattern() != null && "2".equals(workEntity.getJobPattern().getKey())){
            jobPatternView.setVisibility(View.VISIBLE);
            jobPatternView.setText(workEntity.getJobPattern().getValue());
        }else {
            jobPatternView.setVisibility(View.GONE);
        }

        // These are hidden on every bind, whatever the entity holds.
        hotView.setVisibility(View.GONE);
        shortNameLayout.setVisibility(View.GONE);
        companyLabelLayout.setVisibility(View.GONE);

        // An empty logo passes a null Uri, which clears the image left by an earlier row.
        if (!StringUtils.isEmpty(workEntity.getCompanyLogo())){
            Uri imageUri = Uri.parse(workEntity.getCompanyLogo());
            logoImage.setImageURI(imageUri);
        } else {
            logoImage.setImageURI((Uri) null);
        }

        // The short name is set even though its layout was just hidden.
        shortNameView.setText(workEntity.getBrandName());
        titleView.setText(workEntity.getTitle());
        saleView.setText(workEntity.getSalary());
        // Only whether a salary ticket type is present matters; its value is not shown.
        if (StringUtils.isEmpty(workEntity.getSalaryTicketType())) {
            couponTag.setVisibility(View.GONE);
        } else {
            couponTag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(workEntity.getRecommendReason())) {
            recommendReasonView.setText(workEntity.getRecommendReason());
            recommendReasonLayout.setVisibility(View.VISIBLE);
        } else {
            recommendReasonLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(workEntity.getJobDate())) {
            timeView.setText(workEntity.getJobDate());
            timeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the time slot keeps its space in the layout when there is no
            // date.
            timeView.setVisibility(View.INVISIBLE);
        }
        // A missing address falls back to fixed text saying the work location is unrestricted.
        addressView.setText(StringUtils.isEmpty(workEntity.getAddressDetail()) ? "不限工作地点" : workEntity.getAddressDetail());
        // A fresh builder on each bind; for example, distance "1.2km" is shown as " / 1.2km" next
        // to the address. With no distance the view is GONE and takes no space.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(workEntity.getDistance())) {
            sb.append(" / " ).append(workEntity.getDistance());
            distanceView.setText(sb);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }
}
