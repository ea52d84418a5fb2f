/*
 * Binds internship postings to list rows, each showing logo, title, brand, working days, salary,
 * town and a wrapped set of highlight labels. Rows come from a list set directly or are built from
 * collected-item wrappers by taking each wrapper's posting. While binding, getView records the
 * first row it meets whose townSort is 2 and shows a tip line on that row. It also logs an
 * exposure event for each bound row and builds label rows with buildBrightSpotLayout, which wraps
 * labels greedily to the screen width less 75dp.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.BrightSpotMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.WorkCollectBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Position of the first bound row with townSort 2, or -1 until one is seen; it is set during
     * getView, so it follows binding order, and only setPracticesModeList resets it.
     */
    private int firstTownSortIndex = -1;

    private boolean hideLogoFlag;//隐藏logo显示

    /**
     * Passed unchanged to the exposure event logged for each bound row; stays null if never set.
     */
    private TrackPositionIdEntity positionIdEntity;

    /**
     * Starts empty so getCount and the wrapper-based methods work without a prior set call;
     * setPracticesModeList may replace it with null, which getCount reports as zero rows.
     */
    private List<PracticesMode> practicesModeList = new ArrayList<>();
    private SharedPreferences sharedPreferences;

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    public void setHideLogoFlag(boolean hideLogoFlag) {
        this.hideLogoFlag = hideLogoFlag;
    }

    public PracticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The wrapper list must be non-null; null wrappers are skipped, but a null posting inside a
     * wrapper is still added, and its row is hidden in getView.
     */
    public PracticeAdapter(Context context, List<WorkCollectBean> workCollectBeans) {
        this.context = context;
        for (WorkCollectBean workCollectBean : workCollectBeans) {
            if (workCollectBean!=null){
                practicesModeList.add(workCollectBean.getPractice());
            }
        }
    }

    public PracticeAdapter(Context context, boolean hideLogoFlag) {
        this.context = context;
        this.hideLogoFlag = hideLogoFlag;
    }

    /**
     * Refills the existing list in place but neither refreshes views nor resets
     * firstTownSortIndex; callers must call notifyDataSetChanged themselves.
     */
    public void updateCollect(List<WorkCollectBean> workCollectBeans) {
        practicesModeList.clear();
        for (WorkCollectBean workCollectBean : workCollectBeans) {
            if (workCollectBean!=null){
                practicesModeList.add(workCollectBean.getPractice());
            }
        }
    }

    /**
     * Marks the position as clicked in a private preferences file, keyed by the position as a
     * string; for example, position 3 stores key "3" = true. The file is opened lazily on first
     * use, and apply() writes asynchronously while the refresh follows at once.
     */
    public void modifyItemBg(int itemPosition) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("qts_click_intern_items", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putBoolean(String.valueOf(itemPosition), true);
        edit.apply();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return practicesModeList==null?0:practicesModeList.size();
    }

    @Override
    public Object getItem(int position) {
        return practicesModeList==null?null:practicesModeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PracticeViewHolder practiceViewHolder = null;
        if (convertView == null){
            practiceViewHolder = new PracticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_practice_item_new,null);
            practiceViewHolder.logoView = convertView.findViewById(R.id.sdv_company_logo);
            practiceViewHolder.titleView = convertView.findViewById(R.id.tv_practice);
            practiceViewHolder.brandNameView = convertView.findViewById(R.id.tv_brand_name);
            practiceViewHolder.workTimeView = convertView.findViewById(R.id.tv_time_request);
            practiceViewHolder.salaryView = convertView.findViewById(R.id.tv_salary);
            practiceViewHolder.cityView = convertView.findViewById(R.id.tv_city);
            practiceViewHolder.brightSpotContainer = convertView.findViewById(R.id.tv_bright_spot);
            practiceViewHolder.tipsView = convertView.findViewById(R.id.tv_tips);

            convertView.setTag(practiceViewHolder);
        }else {
            practiceViewHolder = (PracticeViewHolder) convertView.getTag();
        }

        // Guards the lookup below against an empty list.
        if (practicesModeList.size() > 0){
            PracticesMode practicesMode = practicesModeList.get(position);

            if (practicesMode==null){
                // A null posting hides the row instead of binding it; the other branch restores
                // visibility for recycled rows.
                convertView.setVisibility(View.GONE);
            }else {
                convertView.setVisibility(View.VISIBLE);

                // Example: postings with townSort 1, 1, 2, 2 bound top-down set the index to 2, so
                // only row 2 gets the tip.
                if (firstTownSortIndex < 0 && practicesMode.townSort == 2){
                    firstTownSortIndex = position;
                }

                if (firstTownSortIndex == position){
                    // Index 0 means the list opens with townSort 2 postings, so the first message
                    // is used; a later index gets the second message instead.
                    if (firstTownSortIndex == 0){
                        practiceViewHolder.tipsView.setVisibility(View.VISIBLE);
                        practiceViewHolder.tipsView.setText("呜呜呜~该地区暂无岗位，为您推荐全国城市岗位");
                    }else {
                        practiceViewHolder.tipsView.setVisibility(View.VISIBLE);
                        practiceViewHolder.tipsView.setText("以下为全国城市岗位");
                    }
                }else {
                    practiceViewHolder.tipsView.setVisibility(View.GONE);
                }

                // When logos are hidden the view is only set gone and is never made visible again
                // by this adapter; passing a null Uri clears an image left by a recycled row.
                if (hideLogoFlag)
                    practiceViewHolder.logoView.setVisibility(View.GONE);
                else if (!StringUtils.isEmpty(practicesMode.getLogo())){
                    Uri uri = Uri.parse(practicesMode.getLogo());
                    practiceViewHolder.logoView.setImageURI(uri);
                } else {
                    practiceViewHolder.logoView.setImageURI((Uri) null);
                }

                // Each text field is set to an empty string when its value is missing, so a
                // recycled row shows no stale text.
                if (!StringUtils.isEmpty(practicesMode.getTitle())){
                    practiceViewHolder.titleView.setText(practicesMode.getTitle());
                } else {
                    practiceViewHolder.titleView.setText("");
                }

                if (!StringUtils.isEmpty(practicesMode.brandName))
                    practiceViewHolder.brandNameView.setText(practicesMode.brandName);
                else
                    practiceViewHolder.brandNameView.setText("");

                if (!StringUtils.isEmpty(practicesMode.weekWorkDays))
                    practiceViewHolder.workTimeView.setText(practicesMode.weekWorkDays);
                else
                    practiceViewHolder.workTimeView.setText("");

                if (!StringUtils.isEmpty(practicesMode.getSalary())){
                    practiceViewHolder.salaryView.setText(practicesMode.getSalary());
                } else {
                    practiceViewHolder.salaryView.setText("");
                }

                if (!StringUtils.isEmpty(practicesMode.getTownName())){
                    practiceViewHolder.cityView.setText(practicesMode.getTownName());
                } else {
                    practiceViewHolder.cityView.setText("");
                }

                // Labels are rebuilt on every bind; clearing first stops a row from stacking
                // labels from earlier binds.
                practiceViewHolder.brightSpotContainer.removeAllViews();
                if (practicesModeList.get(position).getBrightSpots()!=null) {
                    practiceViewHolder.brightSpotContainer.addView(buildBrightSpotLayout(practicesModeList.get(position).getBrightSpots()));
                }

                // Logged on every bind, including rebinds while scrolling, with a 1-based
                // position.
                EventStatistics.statisticInternalNewEventActionP(positionIdEntity,position + 1,practicesModeList.get(position).getPracticeId());

            }
        }
        return convertView;
    }

    /**
     * 构建亮点
     */
    private View buildBrightSpotLayout(List<BrightSpotMode> brightSpots) {
        // Lays labels out as a vertical stack of horizontal rows. Each label's width is its
        // measured text plus horizontal padding, plus scaleX times (characters - 1), plus left and
        // right margins. A label joins the current row while the running width fits; otherwise the
        // row is closed and a new one starts. Example: 900 px available and labels of 400, 400 and
        // 300 give rows [400, 400] and [300].
        LinearLayout tempContainer = new LinearLayout(context);
        tempContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout horLayout = new LinearLayout(context);
        float rowWidth = 0;

        // Available row width is the screen width minus 75dp.
        int screenWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context,75);

        int i = 0;
        for (BrightSpotMode brightSpot : brightSpots) {
            LinearLayout companyLabel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.company_label_item, null);
            TextView labelText = companyLabel.findViewById(R.id.company_label_text);
            labelText.setText(brightSpot.getBrightSpotName());
            float allTextViewWidth = TextHelper.GetAllTextViewWidth(labelText);
            // The casts hold because the label's parent is the inflated LinearLayout, which gives
            // it LinearLayout params.
            allTextViewWidth = allTextViewWidth + labelText.getPaddingLeft() + labelText.getPaddingRight() + labelText.getScaleX() * (brightSpot.getBrightSpotName().length() - 1)+((LinearLayout.LayoutParams) labelText.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) labelText.getLayoutParams()).rightMargin;
            rowWidth = rowWidth + allTextViewWidth;
            if (screenWidth >= rowWidth) {
                horLayout.addView(companyLabel);
            }else {
                tempContainer.addView(horLayout);
                horLayout = new LinearLayout(context);
                horLayout.addView(companyLabel);
                rowWidth = allTextViewWidth;
            }

            i++;

            // The final row is added after the last label; with an empty list the loop never runs
            // and an empty container is returned.
            if(brightSpots.size() == i)
                tempContainer.addView(horLayout);
        }
        return tempContainer;
    }

    class PracticeViewHolder{
        private SimpleDraweeView logoView;
        private TextView titleView,brandNameView,workTimeView,salaryView,cityView,tipsView;
        private LinearLayout brightSpotContainer;
    }

    public List<PracticesMode> getPracticesModeList() {
        return practicesModeList;
    }

    /**
     * Resets firstTownSortIndex so the tip row is found again for the new list; it does not
     * refresh views.
     */
    public void setPracticesModeList(List<PracticesMode> practicesModeList) {
        firstTownSortIndex = -1;
        this.practicesModeList = practicesModeList;
    }
}
