/*
 * Binds practice job entries into recycler rows: logo, title, brand, work days, salary, town, a
 * wrapped set of highlight labels and, on one row, a tip line. The tip row is chosen during
 * binding as the first bound entry whose townSort is 2. Each bind also reports an exposure event
 * with the tracking entity set through setPositionIdEntity and the 1-based position.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.BrightSpotMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.mobile.qtsui.recycler.BaseRecyclerAdapter;

import java.util.List;

public class PracticeAdapter2 extends BaseRecyclerAdapter<PracticesMode> {

    private boolean hideLogo;//是否隐藏logo
    /**
     * Position of the row that carries the tip line, -1 until an entry with townSort 2 is bound.
     * Nothing here resets it, so the first match in binding order keeps the tip even if the data
     * later changes.
     */
    private int selectedPosition = -1;
    private TrackPositionIdEntity positionIdEntity;

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    public void setHideLogoFlag(boolean isHideLogo) {
        hideLogo = isHideLogo;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_practice_item_new, parent, false);
        return new PracticeHolder(view);
    }

    @Override
    protected void onBindAdapterViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeHolder practiceHolder = (PracticeHolder) holder;
        PracticesMode pracEntity = dataList.get(position);
        if (this.selectedPosition < 0) {
            if (pracEntity.townSort == 2) {
                this.selectedPosition = position;
            }
        }

        if (this.selectedPosition == position) {
            // If that entry is the first row, the whole list is the nationwide fallback, so the
            // tip says the area has no jobs; otherwise the tip marks where nationwide jobs begin.
            if (this.selectedPosition == 0) {
                practiceHolder.tipsText.setVisibility(View.VISIBLE);
                practiceHolder.tipsText.setText("呜呜呜~该地区暂无岗位，为您推荐全国城市岗位");
            } else {
                practiceHolder.tipsText.setVisibility(View.VISIBLE);
                practiceHolder.tipsText.setText("以下为全国城市岗位");
            }
        } else {
            // Every other row hides the tip, which clears it from a recycled holder that showed it
            // before.
            practiceHolder.tipsText.setVisibility(View.GONE);
        }

        if (hideLogo) {
            practiceHolder.logoImage.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(pracEntity.getLogo())) {
                Uri imageUri = Uri.parse(pracEntity.getLogo());
                practiceHolder.logoImage.setImageURI(imageUri);
            } else {
                // A null URI clears the image a recycled holder may still show.
                practiceHolder.logoImage.setImageURI((Uri) null);
            }
        }

        // Each text field is set to an empty string when its value is missing, so no text from a
        // recycled row remains.
        if (!StringUtils.isEmpty(pracEntity.getTitle())) {
            practiceHolder.titleText.setText(pracEntity.getTitle());
        } else {
            practiceHolder.titleText.setText("");
        }
        if (!StringUtils.isEmpty(pracEntity.brandName)) {
            practiceHolder.brandNameText.setText(pracEntity.brandName);
        } else {
            practiceHolder.brandNameText.setText("");
        }
        if (!StringUtils.isEmpty(pracEntity.weekWorkDays)) {
            practiceHolder.timeRequestText.setText(pracEntity.weekWorkDays);
        } else {
            practiceHolder.timeRequestText.setText("");
        }
        if (!StringUtils.isEmpty(pracEntity.getSalary())) {
            practiceHolder.salaryText.setText(pracEntity.getSalary());
        } else {
            practiceHolder.salaryText.setText("");
        }
        if (!StringUtils.isEmpty(pracEntity.getTownName())) {
            practiceHolder.cityText.setText(pracEntity.getTownName());
        } else {
            practiceHolder.cityText.setText("");
        }

        //亮点:
        // Clears the labels of a recycled holder before adding the new rows, so labels do not
        // pile up.
        practiceHolder.brightSpotLayout.removeAllViews();
        // Without bright spots the row keeps an empty label area.
        if (pracEntity.getBrightSpots() != null) {
            practiceHolder.brightSpotLayout.addView(buildBrightSpotLayout(pracEntity.getBrightSpots(), holder.itemView.getContext()));
        }

        //列表埋点
        EventStatistics.statisticInternalNewEventActionP(positionIdEntity, (position + 1), pracEntity.getPracticeId());
    }

    /**
     * 构建亮点布局
     *
     * @param brightSpots {@link BrightSpotMode}
     * @param context     {@link Context}
     */
    private View buildBrightSpotLayout(List<BrightSpotMode> brightSpots, Context context) {
        // Lays the labels into rows that wrap at the screen width minus 75dp. Each label's width
        // is its measured text width plus horizontal padding, plus (length - 1) times scaleX, plus
        // its left and right margins, summed per row. When a label pushes the sum past the target,
        // the current row is closed and the label starts a new row, with the sum reset to its own
        // width. Example: target 1000, labels 400, 400, 300 give a first row of two labels (800),
        // and the third (1100) starts the second row.
        int i = 0;
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        float allTextViewWidth = 0;
        LinearLayout rowLayout = new LinearLayout(context);
        int targetWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 75);
        for (BrightSpotMode spot : brightSpots) {
            LinearLayout labelItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.company_label_item, null);
            TextView textView = (TextView) labelItemLayout.findViewById(R.id.company_label_text);
            textView.setText(spot.getBrightSpotName());

            float allWidth = TextHelper.GetAllTextViewWidth(textView) + textView.getPaddingLeft() + textView.getPaddingRight();
            float scaleX = textView.getScaleX();
            float labelWidth = allWidth + (spot.getBrightSpotName().length() - 1) * scaleX;
            labelWidth += ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin;
            labelWidth += ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin;
            allTextViewWidth += labelWidth;
            if (targetWidth >= allTextViewWidth) {
                rowLayout.addView(labelItemLayout);
            } else {
                mainLayout.addView(rowLayout);
                allTextViewWidth = labelWidth;
                rowLayout = new LinearLayout(context);
                rowLayout.addView(labelItemLayout);
            }
            // The last row is added to the main layout only after the final spot. An empty list
            // therefore yields a layout with no rows, and a first label wider than the target adds
            // an empty row ahead of it.
            i++;
            if (brightSpots.size() == i) {
                mainLayout.addView(rowLayout);
            }

        }
        return mainLayout;
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getAdapterItemId(int position) {
        return 0;
    }


    /**
     * Looks up each row's views once, so binding only sets values.
     */
    static class PracticeHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView logoImage;
        TextView titleText;
        TextView brandNameText;
        TextView timeRequestText;
        TextView salaryText;
        TextView cityText;
        LinearLayout brightSpotLayout;
        TextView tipsText;

        public PracticeHolder(View itemView) {
            super(itemView);
            logoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_company_logo);
            titleText = itemView.findViewById(R.id.tv_practice);
            brandNameText = itemView.findViewById(R.id.tv_brand_name);
            timeRequestText = itemView.findViewById(R.id.tv_time_request);
            salaryText = itemView.findViewById(R.id.tv_salary);
            cityText = itemView.findViewById(R.id.tv_city);
            brightSpotLayout = itemView.findViewById(R.id.tv_bright_spot);
            tipsText = itemView.findViewById(R.id.tv_tips);
        }
    }
}
