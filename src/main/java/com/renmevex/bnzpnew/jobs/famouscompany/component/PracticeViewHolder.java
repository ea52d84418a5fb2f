/*
 * Binds one internship listing to a row: the logo and text fields plus a wrapped block of
 * bright-spot labels. setData writes or clears each field, then rebuilds the label block from
 * scratch. buildBrightSpots inflates each label, estimates its width and packs labels into
 * horizontal rows. A new row starts when the running width would exceed the available width.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.BrightSpotMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class PracticeViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView logoImage;
    private TextView practiceView;
    private TextView brandView;
    private TextView workDaysView;
    private TextView salaryView;
    private TextView cityView;
    private LinearLayout brightSpotLayout;
    private TextView tipsView;

    /**
     * View references are looked up once per holder and reused on every later bind.
     */
    public PracticeViewHolder(View itemView) {
        super(itemView);
        logoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_company_logo);
        practiceView = (TextView) itemView.findViewById(R.id.tv_practice);
        brandView = (TextView) itemView.findViewById(R.id.tv_brand_name);
        workDaysView = (TextView) itemView.findViewById(R.id.tv_time_request);
        salaryView = (TextView) itemView.findViewById(R.id.tv_salary);
        cityView = (TextView) itemView.findViewById(R.id.tv_city);
        brightSpotLayout = (LinearLayout) itemView.findViewById(R.id.tv_bright_spot);

        tipsView = (TextView) itemView.findViewById(R.id.tv_tips);
    }

    /**
     * An empty value clears the field, so a recycled holder shows nothing from an earlier row.
     */
    public void setData(PracticesMode PracticesMode){
        // The argument must be non-null, or this first access throws NullPointerException.
        if (!StringUtils.isEmpty(PracticesMode.getLogo())){
            Uri imageUri = Uri.parse(PracticesMode.getLogo());
            logoImage.setImageURI(imageUri);
        } else {
            logoImage.setImageURI((Uri) null);
        }
        if (!StringUtils.isEmpty(PracticesMode.getTitle())) {
            practiceView.setText(PracticesMode.getTitle());
        } else {
            practiceView.setText("");
        }
        if (!StringUtils.isEmpty(PracticesMode.brandName)) {
            brandView.setText(PracticesMode.brandName);
        } else {
            brandView.setText("");
        }
        if (!StringUtils.isEmpty(PracticesMode.weekWorkDays)) {
            workDaysView.setText(PracticesMode.weekWorkDays);
        } else {
            workDaysView.setText("");
        }
        if (!StringUtils.isEmpty(PracticesMode.getSalary())) {
            salaryView.setText(PracticesMode.getSalary());
        } else {
            salaryView.setText("");
        }
        if (!StringUtils.isEmpty(PracticesMode.getTownName())){
            cityView.setText(PracticesMode.getTownName());
        } else {
            cityView.setText("");
        }
        // A null list clears the spot rows. Any other list replaces them, and an empty one
        // leaves a single empty container.
        brightSpotLayout.removeAllViews();
        if (PracticesMode.getBrightSpots() != null) {
            //1. bright spots
            brightSpotLayout.addView(buildBrightSpots(itemView.getContext(), PracticesMode.getBrightSpots()));
        }
    }

    // 按可用宽度把亮点标签逐行排布，超出宽度时换行
    private View buildBrightSpots(Context context, List<BrightSpotMode> brightSpots) {
        // Vertical container that stacks the finished rows; it is what the method returns.
        LinearLayout rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rowLayout;
        rowLayout = new LinearLayout(context);
        // Running width of the row being filled, including the label under consideration.
        float totalWidth = 0;
        // Rows wrap against the screen width less 75dp, not against the measured width of
        // brightSpotLayout, so no layout pass is needed first.
        int remainWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 75);
        // Counts labels handled so far, to detect the last one.
        int i = 0;
        for (BrightSpotMode bs : brightSpots) {

            View child = LayoutInflater.from(context).inflate(R.layout.company_label_item, null);
            TextView lableText = (TextView)child. findViewById(R.id.company_label_text);
            lableText.setText(bs.getBrightSpotName());
            float textWidth = TextHelper.GetAllTextViewWidth(lableText);
            // Estimated footprint: text width plus horizontal padding, plus (length - 1) times the
            // X scale, plus left and right margins. For example, 120px of text, padding 10+10, a
            // five-character name at scaleX 1 (adds 4) and margins 6+6 give 156px.
            float childWidth = textWidth + lableText.getPaddingLeft() + lableText.getPaddingRight() + (bs.getBrightSpotName().length() - 1) * lableText.getScaleX() + ((LinearLayout.LayoutParams)lableText.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams)lableText.getLayoutParams()).rightMargin;

            totalWidth += childWidth;
            // The label joins the current row if the total including it still fits; an exact tie
            // fits.
            if (remainWidth >= totalWidth) {
                rowLayout.addView(child);
            }else {
                // On overflow the full row is committed, and the label opens a new row whose width
                // restarts at this label alone. For example, with remainWidth 300 and labels of
                // 156, 120 and 80, totals 156 and 276 fit, 356 overflows, so the 80px label starts
                // row two. A label wider than remainWidth by itself still ends up alone on a row.
                rowsLayout.addView(rowLayout);
                rowLayout = new LinearLayout(context);
                rowLayout.addView(child);

                totalWidth = 0;
                totalWidth += childWidth;
            }

            i++;
            // The open row is committed only after the last label, so the final partial row is
            // kept and no row is added twice.
            if (brightSpots.size() == i) {
                rowsLayout.addView(rowLayout);
            }

        }
        return rowsLayout;

    }
}
