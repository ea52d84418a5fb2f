/*
 * A three-tab dropdown filter bar for job lists: a two-level category picker, a single-list sort
 * picker, and a panel of area tags, payment tags, gender radios and a work-time toggle. A tab tap
 * only records the tab and reports it through OnFilterTabClickListener; the panel opens when
 * show(position) is called, slides down from above its own measured height, and hide() slides it
 * back up. setFilterData must be called before show, because every panel reads filterData.
 * Selections persist across openings in fields and in the entities' selected flags. Results leave
 * through the category, sort and filter-confirm listener interfaces.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.FilterLeftAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.FilterOneAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.WorkSecondClassAdapter;
import com.renmevex.bnzpnew.jobs.job.entity.FilterData;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.WorkAreaClassEntity;
import com.obdatix.common.entity.WorkFirstClassEntity;
import com.obdatix.common.entity.WorkSecondClassEntity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterView extends LinearLayout implements View.OnClickListener {
    /**
     * 职位分类
     */
    private static final int TAB_CATEGORY = 0;
    /**
     * 职位排序
     */
    private static final int TAB_SORT = 1;
    /**
     * 便捷筛选
     */
    private static final int TAB_FILTER = 2;

    /**
     * Set by initView and replaced by setFilterData; used for resources, inflation and statistics
     * calls.
     */
    private Context context;

    /**
     * Null until the category panel first opens, which then defaults it to the first category;
     * afterwards it keeps the last tapped first-level entry across openings.
     */
    private WorkFirstClassEntity selectedFirstCategory;
    private WorkSecondClassEntity selectedSecondCategory;
    /**
     * Null until a sort item is tapped; passed to the sort adapter so the previous choice stays
     * highlighted when the panel reopens.
     */
    private KVBean selectedSort;
    /**
     * The adapters are created lazily on first use and then reused, with only their lists replaced
     * on later openings.
     */
    private FilterLeftAdapter firstCategoryAdapter;
    private WorkSecondClassAdapter secondCategoryAdapter;
    private FilterOneAdapter sortAdapter;

    protected TextView sortTitleView;
    private TextView categoryTitleView;
    private TextView filterTitleView;
    private ImageView categoryArrow;
    private ImageView sortArrow;
    private ImageView filterArrow;

    protected LinearLayout categoryLayout;
    protected LinearLayout sortLayout;
    protected LinearLayout filterLayout;
    private MaxHeightListView leftList;
    private ListView rightList;
    LinearLayout headLayout;
    private LinearLayout contentListLayout;
    private View maskView;
    /**
     * Container for the filter panel; it is shown instead of the two lists when the filter tab is
     * open and is animated separately from contentListLayout.
     */
    private LinearLayout filterDisLayout;
    private LinearLayout cityRegionLayout;
    private LinearLayout payMethodLayout;
    private RadioGroup genderRadioGroup;
    TextView salaryTicketTypeView;
    private TextView workTimeView;
    private TextView cancelConfirmView;
    private TextView confirmView;
    private FilterData filterData;
    private OnFilterTabClickListener onFilterTabClickListener;
    private OnCategoryItemClickListener onCategoryItemClickListener;
    private OnSortItemClickListener onSortItemClickListener;
    private OnFilterConfirmListener onFilterConfirmListener;

    private List<WorkAreaClassEntity> areas;//区域筛选标签
    private List<KVBean> clearingForms;//支付方式
    /**
     * Index of the tab last tapped (TAB_CATEGORY, TAB_SORT or TAB_FILTER), or -1 when none; hide
     * resets it to -1.
     */
    private int selectedTab = -1;
    /**
     * Index of the panel currently open, or -1; show compares it with the requested tab to decide
     * between opening and closing.
     */
    private int shownTab = -1;
    private boolean showing = false;
    /**
     * Last measured panel height, set in show once layout finishes; hide slides up by this amount,
     * so it is 0 before the first show.
     */
    private int contentHeight;
    private int filterContentHeight;
    // 职位选中的区域集合 key--areaId,value--areaId
    private HashMap<Integer, String> selectedAreaIds = new HashMap<>();
    // 职位选中的支付方式集合
    private List<String> selectedPaymentKeys = new ArrayList<>();
    /**
     * "" when no gender is chosen, "1" for male and "2" for female, as set in onGenderChanged.
     */
    private String genderValue = "";
    /**
     * "" when off and "1" when on; workTimeChecked always changes together with it.
     */
    private String workTimeValue = "";
    private boolean workTimeChecked;

    /**
     * Both constructors route through initView, so inflation and listener setup happen once per
     * instance.
     */
    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Flips the arrow 180 degrees about its centre over 200 ms; setFillAfter keeps it flipped once
     * the animation ends. A null view is ignored.
     */
    private static void rotateArrowUp(ImageView imageView) {
        if (imageView != null) {
            RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        }
    }

    /**
     * Reverses rotateArrowUp, rotating from 180 back to 0 about the centre, and also holds the
     * final state.
     */
    private static void rotateArrowDown(ImageView imageView) {
        if (imageView != null) {
            RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        }
    }

    /**
     * Inflates the layout into this view, then binds views before resetting and wiring them, since
     * both later steps need the found views.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        bindViews(view);
        resetViewState();
        bindListeners();
    }

    private void bindViews(View view) {
        categoryTitleView = view.findViewById(R.id.tv_category_title);
        categoryArrow = view.findViewById(R.id.iv_category_arrow);
        sortTitleView = view.findViewById(R.id.tv_sort_title);
        sortArrow = view.findViewById(R.id.iv_sort_arrow);
        filterTitleView = view.findViewById(R.id.tv_filter_title);
        filterArrow = view.findViewById(R.id.iv_filter_arrow);
        categoryLayout = view.findViewById(R.id.ll_category);
        sortLayout = view.findViewById(R.id.ll_sort);
        filterLayout = view.findViewById(R.id.ll_filter);
        leftList = view.findViewById(R.id.lv_left);
        rightList = view.findViewById(R.id.lv_right);
        headLayout = view.findViewById(R.id.ll_head_layout);
        contentListLayout = view.findViewById(R.id.ll_content_list_view);
        maskView = view.findViewById(R.id.view_mask_bg);
        filterDisLayout = view.findViewById(R.id.filter_dis_ll);
        cityRegionLayout = view.findViewById(R.id.city_region_ll);
        payMethodLayout = view.findViewById(R.id.pay_method_ll);
        genderRadioGroup = view.findViewById(R.id.gender_radio_group);
        salaryTicketTypeView = view.findViewById(R.id.salary_ticket_type);
        workTimeView = view.findViewById(R.id.work_time);
        cancelConfirmView = view.findViewById(R.id.cancel_confirm_ll);
        confirmView = view.findViewById(R.id.confirm_filter_button);
    }

    /**
     * The mask and dropdown start hidden until show is called.
     */
    private void resetViewState() {
        maskView.setVisibility(GONE);
        contentListLayout.setVisibility(GONE);
    }

    private void bindListeners() {
        categoryLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);
        // Returning true consumes every touch on the dropdown, so taps on its empty areas do not
        // fall through to the mask, which would close it.
        contentListLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉触摸事件
                return true;
            }
        });
    }

    /**
     * Tab taps do not open a panel themselves; they store the tab index and hand it to the tab
     * listener, which decides whether to call show. A tap on the mask closes the open panel.
     */
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.ll_category) {
            selectedTab = TAB_CATEGORY;
            if (onFilterTabClickListener != null) {
                onFilterTabClickListener.onFilterClick(selectedTab);
            }
        } else if (viewId == R.id.ll_sort) {
            selectedTab = TAB_SORT;
            if (onFilterTabClickListener != null) {
                onFilterTabClickListener.onFilterClick(selectedTab);
            }
        } else if (viewId == R.id.ll_filter) {
            selectedTab = TAB_FILTER;
            if (onFilterTabClickListener != null) {
                onFilterTabClickListener.onFilterClick(selectedTab);
            }
        } else if (viewId == R.id.view_mask_bg) {
            hide();
        }
    }

    /**
     * Returns all three tabs to gray with their default icons; the filter tab uses its own icon
     * rather than the down arrow.
     */
    private void resetTabColors() {
        categoryTitleView.setTextColor(context.getResources().getColor(R.color.gray6));
        categoryArrow.setImageResource(R.drawable.search_down_normal);
        sortTitleView.setTextColor(context.getResources().getColor(R.color.gray6));
        sortArrow.setImageResource(R.drawable.search_down_normal);
        filterTitleView.setTextColor(context.getResources().getColor(R.color.gray6));
        filterArrow.setImageResource(R.drawable.search_filter_icon);
    }

    /**
     * Public entry that clears tab highlighting and closes any open panel.
     */
    public void resetAllStatus() {
        resetTabColors();
        hide();
    }

    /**
     * Needs filterData set and a non-empty category list, because the first category is read with
     * get(0) when nothing has been picked yet.
     */
    private void showCategoryPanel() {
        StatisticsUtil.simpleStatisticsAction(context, "C0030006");
        leftList.setVisibility(VISIBLE);
        rightList.setVisibility(VISIBLE);
        filterDisLayout.setVisibility(GONE);
        if (firstCategoryAdapter == null) {
            firstCategoryAdapter = new FilterLeftAdapter(context, filterData.getCategory());
            leftList.setAdapter(firstCategoryAdapter);
        } else {
            firstCategoryAdapter.setmList(filterData.getCategory());
            firstCategoryAdapter.notifyDataSetChanged();
        }
        // The first category is the default, so the right list always has second-level entries to
        // show.
        if (selectedFirstCategory == null) {
            selectedFirstCategory = filterData.getCategory().get(0);
        }
        firstCategoryAdapter.setSelectedEntity(selectedFirstCategory);
        leftList.setOnItemClickListener(new FilterItemClickListener(this));
        // The right list is shared with the sort panel, so the second-level adapter is reattached
        // on each opening rather than assumed to still be installed.
        if (secondCategoryAdapter == null) {
            secondCategoryAdapter = new WorkSecondClassAdapter(context, selectedFirstCategory.getSecondClassifications());
            rightList.setAdapter(secondCategoryAdapter);
        } else {
            rightList.setAdapter(secondCategoryAdapter);
            secondCategoryAdapter.setmList(selectedFirstCategory.getSecondClassifications());
            secondCategoryAdapter.notifyDataSetChanged();
        }
        secondCategoryAdapter.setSelectedEntity(selectedSecondCategory);
        // Replaces any item listener the sort panel left on the shared right list.
        rightList.setOnItemClickListener(new FilterItemSelectListener(this));
    }

    /**
     * 第一职位类目点击回调
     */
    final void onFirstCategoryClick(AdapterView parent, View itemView, int position, long id) {
        // Position indexes the category list directly, so the left list must show exactly that
        // list with no extra rows.
        selectedFirstCategory = filterData.getCategory().get(position);
        firstCategoryAdapter.setSelectedEntity(selectedFirstCategory);
        if (secondCategoryAdapter == null) {
            secondCategoryAdapter = new WorkSecondClassAdapter(context, selectedFirstCategory.getSecondClassifications());
            rightList.setAdapter(secondCategoryAdapter);
        } else {
            rightList.setAdapter(secondCategoryAdapter);
            secondCategoryAdapter.setmList(selectedFirstCategory.getSecondClassifications());
            secondCategoryAdapter.notifyDataSetChanged();
        }
        // The second-level selection is kept across first-level changes and handed to the adapter
        // with the new list.
        secondCategoryAdapter.setSelectedEntity(selectedSecondCategory);
    }

    /**
     * 第二职位类目点击回调
     */
    final void onSecondCategoryClick(AdapterView parent, View itemView, int position, long id) {
        // Read from the currently selected first category, the same list the right adapter was
        // last given.
        selectedSecondCategory = selectedFirstCategory.getSecondClassifications().get(position);
        secondCategoryAdapter.setSelectedEntity(selectedSecondCategory);
        if (onCategoryItemClickListener != null) {
            String text = "";
            // When the picked entry is named "全部" the tab shows the first-level name; otherwise
            // the second-level name. Example: first "IT" with second "全部" shows "IT".
            if (!"全部".equals(selectedSecondCategory.getName())) {
                text = selectedSecondCategory.getName();
            } else {
                text = selectedFirstCategory.getName();
            }
            categoryTitleView.setText(text);
            onCategoryItemClickListener.onItemCategoryClick(selectedFirstCategory, selectedSecondCategory);
            StatisticsUtil.simpleStatisticsAction(context, "C0030007");
        }
        // The panel closes after every second-level pick, whether or not a listener is set.
        hide();
    }

    /**
     * Only the right list is used here; the left list is hidden because sorts are a single level.
     */
    private void showSortPanel() {
        leftList.setVisibility(GONE);
        rightList.setVisibility(VISIBLE);
        filterDisLayout.setVisibility(GONE);
        if (sortAdapter == null) {
            sortAdapter = new FilterOneAdapter(context);
        }
        // Reattached each time because the category panel may have put its own adapter on the
        // shared right list.
        rightList.setAdapter(sortAdapter);
        sortAdapter.setmList(filterData.getSorts());
        sortAdapter.setSelectedEntity(selectedSort);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ClickTracker.onItemClick(this, adapterView, view, position, id);
                // Position indexes filterData.getSorts() directly, the same list the adapter was
                // given above.
                selectedSort = filterData.getSorts().get(position);
                sortAdapter.setSelectedEntity(selectedSort);
                if (onSortItemClickListener != null) {
                    // The tab title takes the sort's display value; the title and callback are
                    // only updated when a listener is set.
                    sortTitleView.setText(selectedSort.getValue());
                    onSortItemClickListener.onItemSortClick(selectedSort, position);
                }
                hide();
            }
        });
    }

    /**
     * Rebuilds the tag grids from filterData on each opening; previous choices survive because
     * they live in the entities' selected flags and in the selection collections.
     */
    private void showFilterPanel() {
        StatisticsUtil.simpleStatisticsAction(context, "C0030008");
        leftList.setVisibility(GONE);
        rightList.setVisibility(GONE);
        filterDisLayout.setVisibility(VISIBLE);

        areas = filterData.getAreas();

        // A null or empty area list leaves whatever grid was built before in place.
        if (null != areas && areas.size() > 0) {
            cityRegionLayout.removeAllViews();
            cityRegionLayout.addView(buildFilterGrid(areas));
        }

        clearingForms = filterData.getClearingForms();
        if (null != clearingForms && clearingForms.size() > 0) {
            payMethodLayout.removeAllViews();
            payMethodLayout.addView(buildFilterGrid(clearingForms));
        }

        // Listeners are reassigned on each opening; they wrap this view and receive the gender,
        // work-time, reset and confirm events.
        genderRadioGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
        workTimeView.setOnClickListener(new FilterViewClickListener(this));

        cancelConfirmView.setOnClickListener(new FilterSecondClickListener(this));
        confirmView.setOnClickListener(new FilterThirdClickListener(this));
    }

    /**
     * Ids other than the three radio buttons leave genderValue unchanged.
     */
    final void onGenderChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.female) {
            genderValue = "2";
        } else if (checkedId == R.id.male) {
            genderValue = "1";
        } else if (checkedId == R.id.unlimited) {
            genderValue = "";
        }
    }

    /**
     * Each tap flips the work-time toggle: off sets "" and gray styling, on sets "1" and green
     * styling.
     */
    final void onWorkTimeClick(View view) {
        if (workTimeChecked) {
            workTimeValue = "";
            workTimeChecked = false;
        } else {
            workTimeValue = "1";
            workTimeChecked = true;
        }
        applyFilterItemStyle(workTimeChecked, workTimeView);
    }

    /**
     * Relies on areas and clearingForms from the last showFilterPanel call. Clears every
     * selection, rebuilds both grids, and reports the result at once without closing the panel.
     */
    final void onResetClick(View view) {
        selectedPaymentKeys.clear();
        genderValue = "";
        genderRadioGroup.check(R.id.unlimited);
        if (workTimeChecked) {
            workTimeValue = "";
            workTimeChecked = false;
            applyFilterItemStyle(false, workTimeView);
        }
        // Cleared flags and an empty map let buildFilterGrid reapply the default, reselecting area
        // id 0.
        for (WorkAreaClassEntity filter : areas) {
            filter.setSelected(false);
        }

        selectedAreaIds.clear();
        cityRegionLayout.removeAllViews();
        cityRegionLayout.addView(buildFilterGrid(areas));
        for (KVBean filter : clearingForms) {
            filter.setSelected(false);
        }
        // Emptied again so the rebuild below reselects the payment entry valued "不限" and adds its
        // key.
        selectedPaymentKeys.clear();
        payMethodLayout.removeAllViews();
        payMethodLayout.addView(buildFilterGrid((clearingForms)));
        // The same "99" removal as confirm, applied to the list after the rebuild has added its
        // default key.
        if (selectedPaymentKeys.contains("99")) {
            selectedPaymentKeys.remove("99");
        }
        onFilterConfirmListener.onItemFilterClick(selectedAreaIds, selectedPaymentKeys, genderValue, workTimeValue);
        StatisticsUtil.simpleStatisticsAction(context, "C0030010");
    }

    /**
     * Removes "99" from the live list, then hands the listener the live map and list themselves,
     * which this view keeps changing on later taps.
     */
    final void onConfirmClick(View view) {
        if (selectedPaymentKeys.contains("99")) {
            selectedPaymentKeys.remove("99");
        }

        onFilterConfirmListener.onItemFilterClick(selectedAreaIds, selectedPaymentKeys, genderValue, workTimeValue);
        StatisticsUtil.simpleStatisticsAction(context, "C0030009");
        hide();
    }

    /**
     * Green background with white text marks a selected item; gray background with gray text marks
     * an unselected one.
     */
    private void applyFilterItemStyle(boolean selected, TextView text) {
        if (selected) {
            text.setTextColor(getResources().getColor(R.color.white));
            text.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
        } else {
            text.setTextColor(getResources().getColor(R.color.gray6));
            text.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
        }
    }

    /**
     * Lays tags in rows of four, each a quarter of the screen width minus 24dp and 25dp tall.
     * Example: a 1080px screen at 3x density gives width 1008 and a cell of 252; the fifth tag
     * brings the running total to 1260, which exceeds 1008, so it starts a new row. Building also
     * applies defaults: area id 0 when no area is selected, and the "不限" payment when no key is
     * selected. An empty list returns an empty layout.
     */
    private View buildFilterGrid(List<?> labels) {
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        LinearLayout lineLayout = new LinearLayout(context);

        int width = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 24);
        int padding = width / 4;
        int height = ScreenUtil2.dp2px(context, 25);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(padding, height);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentParams.setMargins(0, ScreenUtil2.dp2px(context, 15), 0, 0);

        float countScreenWidth = 0f;
        int count = 0;
        for (Object enty : labels) {
            //使用layoutInflater获取标签布局，在动态添加标签时使用方便
            LinearLayout itemContentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.intern_filter_box, null);
            TextView labelText = itemContentLayout.findViewById(R.id.gray_button_text);

            // Only WorkAreaClassEntity and KVBean items get text and a tag; other types would
            // leave a blank box.
            if (enty instanceof WorkAreaClassEntity) {
                WorkAreaClassEntity area = (WorkAreaClassEntity) enty;
                if (area.getAreaId() == 0 && selectedAreaIds.size() == 0) {//默认选择不限
                    area.setSelected(true);
                    selectedAreaIds.put(area.getAreaId(), String.valueOf(area.getAreaId()));
                }
                if (area.isSelected()) {
                    labelText.setTextColor(context.getResources().getColor(R.color.white));
                    labelText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                } else {
                    labelText.setTextColor(context.getResources().getColor(R.color.gray6));
                    labelText.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
                }
                labelText.setText(area.getAreaName());
                itemContentLayout.setTag(area);
            }

            if (enty instanceof KVBean) {
                KVBean bean = (KVBean) enty;
                if (bean.getValue().equals("不限") && selectedPaymentKeys.size() == 0) {
                    bean.setSelected(true);
                    selectedPaymentKeys.add(bean.getKey());
                }
                if (bean.isSelected()) {
                    labelText.setTextColor(context.getResources().getColor(R.color.white));
                    labelText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                } else {
                    labelText.setTextColor(context.getResources().getColor(R.color.gray6));
                    labelText.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
                }
                labelText.setText(bean.getValue());
                itemContentLayout.setTag(bean);
            }

            // 一行放满后换到新的一行
            countScreenWidth += padding;
            // Counting is done before the check, so a tag fits while the running total is at most
            // width; otherwise the finished row is added and a fresh row starts with this tag.
            if (width >= countScreenWidth) {
                lineLayout.addView(itemContentLayout, childParams);
            } else {
                // Rows after the first get the 15dp top margin; the first row keeps default params
                // unless it is also the last.
                if (contentLayout.getChildCount() > 0) {
                    lineLayout.setLayoutParams(parentParams);
                }
                contentLayout.addView(lineLayout);
                lineLayout = new LinearLayout(context);
                lineLayout.addView(itemContentLayout, childParams);
                countScreenWidth = padding;
            }

            count++;
            // The final row is added here because the loop only adds a row when a later tag
            // overflows it.
            if (labels.size() == count) {
                lineLayout.setLayoutParams(parentParams);
                contentLayout.addView(lineLayout);
            }

            // Each tag's listener gets the whole list so a tap can rebuild the grid.
            labelText.setOnClickListener(new FilterTagClickListener(this, enty, labelText, labels));
        }
        return contentLayout;
    }

    /**
     * The filterData parameter is the grid's list and shadows the field. A tap toggles one tag;
     * selecting a tag can deselect others, after which the whole grid is rebuilt to repaint them.
     * Deselecting can leave nothing selected, and the next grid build then reapplies the default.
     */
    final void onFilterItemClick(Object enty, TextView text, List filterData, View view) {
        if (enty instanceof WorkAreaClassEntity) {
            WorkAreaClassEntity area = (WorkAreaClassEntity) enty;
            if (area.isSelected()) {
                area.setSelected(false);
                selectedAreaIds.remove(area.getAreaId());
                text.setTextColor(context.getResources().getColor(R.color.gray6));
                text.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
            } else {
                area.setSelected(true);
                selectedAreaIds.put(area.getAreaId(), String.valueOf(area.getAreaId()));
                text.setTextColor(context.getResources().getColor(R.color.white));
                text.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                // Choosing "不限" while other areas are selected deselects every other area, leaving
                // only "不限".
                if (area.getAreaName().equals("不限") && selectedAreaIds.size() > 1) {
                    for (Object filter : filterData) {
                        if (filter instanceof WorkAreaClassEntity) {
                            if (!((WorkAreaClassEntity) filter).getAreaName().equals("不限")) {
                                ((WorkAreaClassEntity) filter).setSelected(false);
                                selectedAreaIds.remove(((WorkAreaClassEntity) filter).getAreaId());
                            }
                        }
                    }
                    cityRegionLayout.removeAllViews();
                    cityRegionLayout.addView(buildFilterGrid(filterData));
                }
                // Choosing any area while id 0 is also selected deselects the "不限" entries. When
                // "不限" was just chosen the block above has already reduced the map to one entry,
                // so this is skipped.
                if (selectedAreaIds.containsKey(0) && selectedAreaIds.size() > 1) {
                    for (Object filter : filterData) {
                        if (filter instanceof WorkAreaClassEntity) {
                            if (((WorkAreaClassEntity) filter).getAreaName().equals("不限")) {
                                ((WorkAreaClassEntity) filter).setSelected(false);
                                selectedAreaIds.remove(((WorkAreaClassEntity) filter).getAreaId());
                            }
                        }
                    }
                    cityRegionLayout.removeAllViews();
                    cityRegionLayout.addView(buildFilterGrid(filterData));
                }
            }
            Log.i("Selected_Regions", selectedAreaIds.toString());
        }

        if (enty instanceof KVBean) {
            KVBean bean = (KVBean) enty;
            if (bean.isSelected()) {
                bean.setSelected(false);
                selectedPaymentKeys.remove(bean.getKey());
                text.setTextColor(context.getResources().getColor(R.color.gray6));
                text.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
            } else {
                bean.setSelected(true);
                selectedPaymentKeys.add(bean.getKey());
                text.setTextColor(context.getResources().getColor(R.color.white));
                text.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                // Mirrors the area rule: choosing "不限" clears every other payment selection.
                if (bean.getValue().equals("不限") && selectedPaymentKeys.size() > 1) {
                    for (Object f : filterData) {
                        if (f instanceof KVBean) {
                            if (!((KVBean) f).getValue().equals("不限")) {
                                ((KVBean) f).setSelected(false);
                                selectedPaymentKeys.remove(((KVBean) f).getKey());
                            }
                        }
                    }
                    payMethodLayout.removeAllViews();
                    payMethodLayout.addView(buildFilterGrid(filterData));
                }
                // When key "99" is selected along with others, every "不限" entry is deselected and
                // the grid is rebuilt.
                if (selectedPaymentKeys.contains("99") && selectedPaymentKeys.size() > 1) {
                    for (Object f : filterData) {
                        if (f instanceof KVBean) {
                            if (((KVBean) f).getValue().equals("不限")) {
                                ((KVBean) f).setSelected(false);
                                selectedPaymentKeys.remove(((KVBean) f).getKey());
                            }
                        }
                    }
                    payMethodLayout.removeAllViews();
                    payMethodLayout.addView(buildFilterGrid(filterData));
                }
            }
            Log.i("Selected_Payments", selectedPaymentKeys.toString());
        }
    }

    /**
     * Calling with the tab that is already open closes it instead, so tapping an open tab toggles
     * it shut.
     */
    public void show(int position) {
        if (showing && shownTab == position) {
            hide();
        } else {
            maskView.setVisibility(VISIBLE);
            contentListLayout.setVisibility(VISIBLE);
            // The height is only known after layout, so a one-shot global layout listener removes
            // itself, measures, and slides the dropdown from its own height above into place.
            contentListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentListLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = contentListLayout.getHeight();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(contentListLayout, "translationY", new float[]{-contentHeight, 0f});
                    animator.setDuration(200);
                    animator.start();
                }
            });

            // The filter panel gets its own one-shot measurement and slide, because hide animates
            // it separately.
            filterDisLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    filterDisLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    filterContentHeight = filterDisLayout.getHeight();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(filterDisLayout, "translationY", new float[]{-filterContentHeight, 0f});
                    animator.setDuration(200);
                    animator.start();
                }
            });
            showing = true;
            // Resetting all tabs first means only the tab coloured in the switch below ends up
            // highlighted.
            resetTabColors();
            // Flips the new tab's arrow up and the previous tab's arrow down; -1 or the filter tab
            // match no case and change nothing.
            showArrow(position);
            hideArrow(shownTab);
            shownTab = position;
            switch (position) {
                case TAB_CATEGORY: {
                    categoryTitleView.setTextColor(context.getResources().getColor(R.color.height_green));
                    categoryArrow.setImageResource(R.drawable.search_down_normal);
                    showCategoryPanel();
                    break;
                }
                case TAB_SORT: {
                    sortTitleView.setTextColor(context.getResources().getColor(R.color.height_green));
                    sortArrow.setImageResource(R.drawable.search_down_normal);
                    showSortPanel();
                    break;
                }
                case TAB_FILTER: {
                    filterTitleView.setTextColor(context.getResources().getColor(R.color.height_green));
                    filterArrow.setImageResource(R.drawable.search_filter_icon_selected);
                    showFilterPanel();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Slides both layers up by their last measured heights and hides the mask; contentListLayout
     * stays visible, only moved off, and both tab indices go back to -1.
     */
    public void hide() {
        showing = false;
        resetTabColors();
        hideArrow(selectedTab);
        hideArrow(shownTab);
        selectedTab = -1;
        shownTab = -1;
        maskView.setVisibility(GONE);
        ObjectAnimator.ofFloat(contentListLayout, "translationY", new float[]{0f, -contentHeight}).setDuration(200).start();
        ObjectAnimator.ofFloat(filterDisLayout, "translationY", new float[]{0f, -filterContentHeight}).setDuration(200).start();
    }

    /**
     * Must be called before show, because the panel builders read filterData without a null check.
     */
    public void setFilterData(Context context, FilterData filterData) {
        this.context = context;
        this.filterData = filterData;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The last tapped tab index, or -1 after hide.
     */
    public int getFilterPosition() {
        return selectedTab;
    }

    /**
     * Only the category and sort tabs have rotating arrows; the filter tab shows its state by
     * swapping its icon in show.
     */
    private void showArrow(int position) {
        switch (position) {
            case TAB_CATEGORY: {
                rotateArrowUp(categoryArrow);
                break;
            }
            case TAB_SORT: {
                rotateArrowUp(sortArrow);
                break;
            }
        }
    }

    private void hideArrow(int position) {
        switch (position) {
            case TAB_CATEGORY: {
                rotateArrowDown(categoryArrow);
                break;
            }
            case TAB_SORT: {
                rotateArrowDown(sortArrow);
                break;
            }
        }
    }

    public void setOnFilterClickListener(OnFilterTabClickListener onFilterTabClickListener) {
        this.onFilterTabClickListener = onFilterTabClickListener;
    }

    /**
     * Receives the tapped tab index: 0 for category, 1 for sort, 2 for filter.
     */
    public interface OnFilterTabClickListener {
        void onFilterClick(int position);
    }

    public interface OnCategoryItemClickListener {
        void onItemCategoryClick(WorkFirstClassEntity firstCategory, WorkSecondClassEntity secondCategory);
    }

    public interface OnSortItemClickListener {
        void onItemSortClick(KVBean sortEntity, int position);
    }

    /**
     * regionMap maps each selected area id to that id as a string; isMakeUp receives
     * workTimeValue, "1" or "".
     */
    public interface OnFilterConfirmListener {
        void onItemFilterClick(HashMap<Integer, String> regionMap, List<String> paymentList, String gender, String isMakeUp);
    }

    public void setOnItemCategoryClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        this.onCategoryItemClickListener = onCategoryItemClickListener;
    }

    public void setOnItemSortClickListener(OnSortItemClickListener onSortItemClickListener) {
        this.onSortItemClickListener = onSortItemClickListener;
    }

    public void setOnItemFilterClickListener(OnFilterConfirmListener onFilterConfirmListener) {
        this.onFilterConfirmListener = onFilterConfirmListener;
    }
}
