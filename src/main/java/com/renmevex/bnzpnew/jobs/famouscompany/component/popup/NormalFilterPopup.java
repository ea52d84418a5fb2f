/*
 * Builds a full-width filter panel whose height is the screen height minus 200 dp. It holds two
 * four-column grids for the filter's first and second option lists and, in full mode, a sex choice
 * and a work-time toggle. The constructor inflates the layout, fills the lists and adapters in
 * initViews, then attaches the sex listener. Choices are kept in fields and adapters until the
 * confirm button passes the selected entries, sex and work time to the listener, while the reset
 * button returns every control to its default.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter.AreaFilterAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntityAdapter;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class NormalFilterPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    private TextView resetText, sureText, areaText, clearingText, sexText, otherText, worktimeText;
    private RecyclerView areaRecycler, clearingRecycler;
    private RadioGroup sexGroup;
    private OnNormalFilterSelectListener selectListener;
    private List<IFilterEntity> areaList, clearingList;
    private AreaFilterAdapter areaAdapter, clearingAdapter;
    /**
     * Stays null until a radio button is checked, so the listener can receive null when no sex was
     * ever chosen.
     */
    private String sex = null;
    private RadioButton unlimitedButton;
    private IFilterEntityAdapter filter;
    /**
     * Either null (toggle off) or "1" (toggle on); only onClick and resetWorkTime write it.
     */
    private String workTime;
    /**
     * Holds TYPE_FULL or TYPE_SIMPLE; any other value leaves the optional rows as the layout
     * defines them.
     */
    private int type;
    public static final int TYPE_FULL = 1;
    public static final int TYPE_SIMPLE = 2;

    public NormalFilterPopup(Context context,IFilterEntityAdapter filter,int type) {
        this.context = context;
        this.filter = filter;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.job_popup_item_normal_filter, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil2.getScreenHeight(context) - ScreenUtil2.dp2px(context,200));
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // With clipping disabled, the popup may be drawn past the screen edges.
        setClippingEnabled(false);
        // Must be assigned before initViews, which reads it through updateViewVisibility.
        this.type = type;
        initViews();
        bindListeners();
    }

    private void initViews() {
        areaText = (TextView) contentView.findViewById(R.id.tv_job_filter_area);
        clearingText = (TextView) contentView.findViewById(R.id.tv_job_filter_clearing);
        sexText = (TextView) contentView.findViewById(R.id.tv_job_filter_sex);
        otherText = (TextView) contentView.findViewById(R.id.tv_job_filter_other);
        resetText = (TextView) contentView.findViewById(R.id.tv_job_filter_reset);
        sureText = (TextView) contentView.findViewById(R.id.tv_job_filter_sure);
        areaRecycler = (RecyclerView) contentView.findViewById(R.id.rv_job_filter_area);
        clearingRecycler = (RecyclerView) contentView.findViewById(R.id.rv_job_filter_clearing);
        sexGroup = (RadioGroup) contentView.findViewById(R.id.rg_job_filter_sex);
        worktimeText = (TextView) contentView.findViewById(R.id.tv_job_filter_worktime);
        unlimitedButton = (RadioButton) contentView.findViewById(R.id.rb_job_filter_unlimited);
        resetText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        worktimeText.setOnClickListener(this);
        updateViewVisibility();
        areaList = new ArrayList<>();
        clearingList = new ArrayList<>();
        // A null filter or null option lists leave the grids empty, and the titles fall back
        // through getNoNullString.
        if (filter != null ){
            if (filter.getFirstFilter() != null){
                areaList.addAll(filter.getFirstFilter());
            }
            if (filter.getSecondFilter() != null){
                clearingList.addAll(filter.getSecondFilter());
            }
        }
        areaText.setText(StringUtils.getNoNullString(filter != null ? filter.getFirstTitleName() : null));
        clearingText.setText(StringUtils.getNoNullString(filter != null ? filter.getSecondTitleName() : null));
        areaAdapter = new AreaFilterAdapter(areaList);
        clearingAdapter = new AreaFilterAdapter(clearingList);
        // Both grids place four entries per row; for example, nine entries take three rows.
        GridLayoutManager areaManager = new GridLayoutManager(context, 4);
        areaManager.setOrientation(GridLayoutManager.VERTICAL);
        areaRecycler.setLayoutManager(areaManager);
        GridLayoutManager clearingManager = new GridLayoutManager(context, 4);
        clearingManager.setOrientation(GridLayoutManager.VERTICAL);
        clearingRecycler.setLayoutManager(clearingManager);
        // Each adapter receives the unlimited entry from its own list, or null when
        // findUnlimitedEntity finds none.
        areaAdapter.setNoLimitEntity(findUnlimitedEntity(areaList));
        areaRecycler.setAdapter(areaAdapter);
        clearingAdapter.setNoLimitEntity(findUnlimitedEntity(clearingList));
        clearingRecycler.setAdapter(clearingAdapter);
    }

    /**
     * Full mode shows the sex title, sex group, other title and work-time toggle. Simple mode
     * hides all four with GONE, so they take no space.
     */
    private void updateViewVisibility() {
        switch (type){
            case TYPE_FULL:
                sexText.setVisibility(View.VISIBLE);
                sexGroup.setVisibility(View.VISIBLE);
                otherText.setVisibility(View.VISIBLE);
                worktimeText.setVisibility(View.VISIBLE);
                break;
            case TYPE_SIMPLE:
                sexText.setVisibility(View.GONE);
                sexGroup.setVisibility(View.GONE);
                otherText.setVisibility(View.GONE);
                worktimeText.setVisibility(View.GONE);
                break;
        }
    }

    private void bindListeners() {
        // Only records the choice in sex; nothing reaches the listener until confirm is tapped.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                ClickTracker.onCheckedChanged(this, radioGroup, checkedId);
                // "" = any sex, "1" = male, "2" = female
                if (checkedId == R.id.rb_job_filter_unlimited) {
                    sex = "";
                } else if (checkedId == R.id.rb_job_filter_male) {
                    sex = "1";
                } else if (checkedId == R.id.rb_job_filter_female) {
                    sex = "2";
                }
            }
        });
    }

    public interface OnNormalFilterSelectListener {

        public void onNormalSelect(List<IFilterEntity> area, List<IFilterEntity> clearing, String sex, String worktime);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Reset clears both grids and turns work time off. It also checks the unlimited radio
        // button, and if that button was not already checked the group listener then sets sex to
        // the empty string.
        if (view == resetText) {
            areaAdapter.clearSelected();
            clearingAdapter.clearSelected();
            unlimitedButton.setChecked(true);
            resetWorkTime();
        } else if (view == sureText) {
            if (selectListener != null) {
                List<IFilterEntity> entities = areaAdapter.getSelected();
                if (!entities.isEmpty() && entities.get(0).showTxt().equals("不限")) {

                }
                List<IFilterEntity> clearings = clearingAdapter.getSelected();
                if (!clearings.isEmpty() && clearings.get(0).showTxt().equals("不限")) {

                }
                // The lists are read from the adapters at confirm time, so they reflect the grids
                // as they are now; with no listener set, confirm does nothing.
                selectListener.onNormalSelect(areaAdapter.getSelected(), clearingAdapter.getSelected(), sex, workTime);
            }
        } else if (view == worktimeText) {
            // Tapping the work-time label toggles it. Off (null) becomes "1" with white text on
            // the confirm-style background, and on goes back to off through resetWorkTime.
            if (workTime == null) {
                workTime = "1";
                worktimeText.setTextColor(context.getResources().getColor(R.color.white));
                worktimeText.setBackgroundResource(R.drawable.jobs_shape_filter_sure);
            } else {
                resetWorkTime();
            }
        }
    }

    /**
     * Restores the off look of gray text on a gray background, keeping the label in step with
     * workTime being null.
     */
    private void resetWorkTime() {
        workTime = null;
        worktimeText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
        worktimeText.setBackgroundResource(R.drawable.shape_gray_solid_2r);
    }

    /**
     * Returns the first entry whose showTxt() equals the unlimited literal, so with duplicates the
     * earlier one wins. Returns null for a null, empty or non-matching list.
     */
    private IFilterEntity findUnlimitedEntity(List<IFilterEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        for (int i = 0, size = entities.size(); i < size; i++) {
            IFilterEntity entity = entities.get(i);
            if (entity.showTxt().equals("不限")) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Can be set or replaced at any time, because it is read only when confirm is tapped.
     */
    public void setOnNormalFilterSelectListener(OnNormalFilterSelectListener listener) {
        this.selectListener = listener;
    }
}
