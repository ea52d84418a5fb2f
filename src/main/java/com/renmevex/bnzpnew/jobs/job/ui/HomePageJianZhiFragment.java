/*
 * Shows a list of part-time jobs with three filter tabs above it: job class, area and pay filters,
 * and sort order. Each tab opens its own popup, and the popups are built on first use and kept.
 * The PartJobListPresenter created in onCreate drives the screen by calling the SearchWorkView
 * methods (initView, addData, setDataSuccess, setNoData, setNetError and others), while tab, popup
 * and list taps call back into the presenter. Area and payment choices live in selectedAreaIds and
 * selectedPaymentKeys, which the presenter reads by reference through getAreaId and
 * getClearingForm. workListHeader must be loaded before any popup can open. In search mode the
 * fragment also shows search history and hot keywords, and forwards taps on them to the host
 * activity.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.JobListAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.KVBeanAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.SearchHistoryAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.SearchContract;
import com.renmevex.bnzpnew.jobs.job.contract.SearchWorkContract;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryItemBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHotListBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHotWordBean;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.popup.PopupHelper;
import com.renmevex.bnzpnew.jobs.job.presenter.PartJobListPresenter;
import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.obdatix.common.adapter.RightListAdapter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkAreaClassEntity;
import com.obdatix.common.entity.WorkFirstClassEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.entity.WorkSecondClassEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SearchWorkView so the presenter can update this screen, and OnHistoryDeleteListener
 * so the rows of the history adapter can hand delete taps back here.
 */
public class HomePageJianZhiFragment extends AbsFragment<SearchWorkContract.SearchWorkPresenter> implements SearchHistoryAdapter.OnHistoryDeleteListener, SearchWorkContract.SearchWorkView {

    /**
     * Set to the host activity in onCreate. It is used for inflation and toasts, and it is tested
     * with instanceof SearchContract.View2 before history or hot-word taps are forwarded.
     */
    private Context context;
    /**
     * Kept across onCreateView calls so the layout is inflated, and presenter.task() started, only
     * the first time.
     */
    private View rootView;
    //基本信息接口的数据model
    private WorkListHeaderEntity workListHeader;
    /**
     * Reassigned from workListHeader each time the class tab is tapped, so that the empty check
     * sees the current header.
     */
    private List<WorkFirstClassEntity> classifications;
    /**
     * Captured once in createClassPopup. The popup's adapters and click handlers keep using this
     * list even if classifications is later reassigned.
     */
    private List<WorkFirstClassEntity> leftClassifications;
    /**
     * Backs the right-hand adapter. updateRightClasses refills it in place, so the adapter always
     * holds this same list object.
     */
    private List<WorkSecondClassEntity> rightClassifications;
    private ListView leftListView;
    private ListView rightListView;

    private LinearLayout searchRecommendLayer;  //搜索的横幅
    private LinearLayout searchRecommendJobItem;
    private LinearLayout searchRecommendJobContainer;
    private LinearLayout searchHistoryLayout;
    private ListView searchHistoryList;
    private View searchHistoryFootView;
    private SearchHistoryAdapter searchHistoryAdapter;

    private LinearLayout dataLoadingLayout;

    /**
     * Area entries shown as tags in the filter popup. The reset button walks this list, so it must
     * be set before that popup can be used.
     */
    private List<WorkAreaClassEntity> areaClassList;
    /**
     * Payment entries shown as tags. It is set only when the filter popup is first built.
     */
    private List<KVBean> clearingFormList;

    private LinearLayout cityRegionLayout;
    private LinearLayout payMethodLayout;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private TextView workTypeText;
    private TextView areaTextView;
    private TextView sortTextView;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    private ListView mainListView;
    /**
     * Created on the first addData call. setAdapterNull clears it, so the next addData builds a
     * new adapter and attaches it to the list again.
     */
    private JobListAdapter jobListAdapter;
    /**
     * Created the first time the sort popup opens. Later openings only replace its data.
     */
    private KVBeanAdapter sortAdapter;
    private View selectionView;

    //第二级展示的区域筛选或排序筛选
    private PopupWindow sortPopup;
    /**
     * Holds the area and gender/work-time/payment filters. It is built once by createFilterPopup
     * on the first tap of the area tab.
     */
    private PopupWindow filterPopup;

    private ListView sortListView;
    /**
     * Tab index of the popup opened last: 0 for class, 1 for area, 2 for sort. The dismiss
     * listeners read it to restore the same tab, and the sort list click reads it to decide what a
     * tapped row means.
     */
    private int filterIndex;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Doubles as a retry button. setNetError shows it with retry text and wires it to reloadData.
     */
    private TextView addButton;


    /**
     * Starts false. Only when it is true does addData turn on the adapter's new-tracker upload.
     */
    private boolean currentShow = false;
    /**
     * Called from newInstance before any view exists, when only the flag is stored. Once the list
     * adapter exists, the flag is forwarded and the list redrawn if the presenter reports that a
     * first page has loaded.
     */
    public void setCurrentShow(boolean currentShow){
        this.currentShow = currentShow;
        // Before the first addData the adapter is null, so only the flag is kept. addData applies
        // it later.
        if (jobListAdapter != null){
            jobListAdapter.setUploadNewTracker(this.currentShow);

            if (presenter != null && presenter.hasDataLoaded()){
                jobListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Used for search mode. page and module are stored under positionIdFir and positionIdSec next
     * to the search flag and key, and this bundle is handed to the presenter in onCreate.
     */
    public static HomePageJianZhiFragment newInstance(boolean isFromSearch, String queryKey, int viewType, long page,long module) {
        HomePageJianZhiFragment fragment = new HomePageJianZhiFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSearch",isFromSearch);
        bundle.putString("searchKey",queryKey);
        bundle.putInt("viewType", viewType);
        bundle.putLong("positionIdFir",page);
        bundle.putLong("positionIdSec",module);
        fragment.setArguments(bundle);
        // No adapter exists yet at this point, so this call only stores the flag.
        fragment.setCurrentShow(true);
        return fragment;
    }

    /**
     * Used for category mode. It stores a class id and class level in place of the search flag and
     * key, with the same view type and position ids.
     */
    public static HomePageJianZhiFragment newInstance(int categoryId, int classLevel,int viewType,long page,long module) {
        HomePageJianZhiFragment fragment = new HomePageJianZhiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classificationId",categoryId);
        bundle.putInt("classLevel",classLevel);
        bundle.putInt("viewType", viewType);
        bundle.putLong("positionIdFir",page);
        bundle.putLong("positionIdSec",module);
        fragment.setArguments(bundle);
        fragment.setCurrentShow(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the presenter is built and before any view code, because every later
        // method uses context.
        context = getActivity();
        // The new presenter is not kept in a local variable. Later code reaches it through the
        // inherited presenter field, which onCreateView already needs to be set.
        new PartJobListPresenter(this,getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // On a fragment that already has a view, the cached layout is reused and the presenter's
        // start-up work is not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_jianzhi, container, false);
            presenter.task();
        }

        // A view that still has a parent cannot be added to a new container, so the cached root is
        // detached from the old one first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so it runs after pending layout
        // and also works when called before the view is laid out.
        refreshLayout.post(() -> refreshLayout.setRefreshing(refreshing));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs while no header is held, so once the presenter delivers one through
        // onGetInitSortList, later resumes do nothing here.
        if (workListHeader == null) {
            workListHeader = LocalFileUtil.GetLocalWorkClass(context);
            // The cached header is kept and no request is made, unless there is no cache, the city
            // has changed, areas are missing, or the area list has exactly two entries.
            if (workListHeader == null || SPUtil.getCityChanged(context) || workListHeader.getAreas() == null || workListHeader.getAreas().size() == 2)
                presenter.getInitSortList();
        }
    }

    @Override
    public void initView(boolean isFromSearch, String searchKey,long positionIdFir,long positionIdSec,String keyword) {
        workTypeText = (TextView) rootView.findViewById(R.id.work);
        areaTextView = (TextView) rootView.findViewById(R.id.diqu);
        sortTextView = (TextView) rootView.findViewById(R.id.sort);
        mainListView = (ListView) rootView.findViewById(R.id.main_list);
        selectionView = rootView.findViewById(R.id.selection);

        // The search views are looked up only in search mode. In the other mode they stay null,
        // which is why showSearchResult checks searchRecommendLayer for null.
        if (isFromSearch){
            searchRecommendLayer = (LinearLayout) rootView.findViewById(R.id.search_recommend_layer);
            searchRecommendJobItem = (LinearLayout) rootView.findViewById(R.id.search_recommend_job_item);
            searchRecommendJobContainer = (LinearLayout) rootView.findViewById(R.id.search_recommend_job_ll);
            searchHistoryLayout = (LinearLayout) rootView.findViewById(R.id.search_history_item);
            searchHistoryList = (ListView) rootView.findViewById(R.id.search_history_list);
            // History and hot-word taps only act when the host activity implements
            // SearchContract.View2; otherwise the tap is ignored.
            searchHistoryList.setOnItemClickListener((adapter, convertView, position, id) -> {
                if (context instanceof SearchContract.View2) {
                    StatisticsUtil.simpleStatisticsAction(context, "C0420005");
                    SearchHistoryItemBean historyItemBean = (SearchHistoryItemBean) adapter.getAdapter().getItem(position);
                    ((SearchContract.View2)context).setSearchText(historyItemBean.getHistoryName());
                    ((SearchContract.View2)context).searchNow(historyItemBean.getHistoryName());
                }
            });
            // The footer is inflated without a parent and added to the history list only by
            // onHistoryDataInited. Tapping it asks the presenter to clear the history.
            searchHistoryFootView = LayoutInflater.from(context).inflate(R.layout.searchlist_footview, null);
            searchHistoryFootView.setOnClickListener(v -> presenter.clearHistory());
            if (StringUtils.isEmpty(searchKey)){
                searchRecommendLayer.setVisibility(View.VISIBLE);
                selectionView.setVisibility(View.GONE);
            }else {
                if (searchRecommendLayer != null && searchRecommendLayer.getVisibility() == View.VISIBLE)
                    searchRecommendLayer.setVisibility(View.GONE);
                if (selectionView.getVisibility() == View.GONE)
                    selectionView.setVisibility(View.VISIBLE);
            }
        }

        emptyView = rootView.findViewById(R.id.default_view);
        emptyImage = (ImageView) rootView.findViewById(R.id.null_data_img);
        emptyText = (TextView) rootView.findViewById(R.id.nulldata);
        addButton = (TextView) rootView.findViewById(R.id.add_button);
        // The retry button shows the loading animation and queries again.
        addButton.setOnClickListener((View.OnClickListener) v -> reloadData());

        dataLoadingLayout = (LinearLayout) rootView.findViewById(R.id.data_loading);
        loadingImage = (ImageView) rootView.findViewById(R.id.animation_iv);
        // The cast requires the background of animation_iv to be an AnimationDrawable.
        // showLoadingState and hideLoading start and stop it.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        mainListView.setOnItemClickListener((parent, view, position, id) -> {
            // The row is read through the parent's adapter, so the position maps to the right
            // entry.
            WorkEntity workInfo = (WorkEntity) parent.getAdapter().getItem(position);
            if (workInfo != null) {
                // The third position id is the row position plus 1001. For example, the first row
                // (position 0) is tracked as 1001 and the third row as 1003.
                EventEntity.EventBuider builder = new EventEntity.EventBuider()
                        .setThreePositionId(positionIdFir, positionIdSec, position + 1001/*加上常量以作区别*/)
                        .setBusinessType(1)
                        .setEventType(2)
                        .setBusinessId(workInfo.getPartJobId());

                // Rows of object type 2 carry a jump target in place of a job detail. When that
                // target is missing, the toast is shown and the handler returns before any
                // tracking event is added.
                if (workInfo.getObjectType() == 2){
                    JumpEntity jumpEntity = workInfo.getResourceLocation();
                    if (jumpEntity == null) {
                        ToastUtil.showCustomizeToast(context, "参数错误");
                        return;
                    }

                    JumpUtil.jump(context, jumpEntity);
                    // Jump rows are tracked with business type 0 and the target's content id,
                    // replacing the business type of 1 set above.
                    builder.setBusinessType(0);  //点击的是要跳转的链接
                    builder.setContentId(jumpEntity.contentId);

                }
                else {

                    // Ordinary job rows send their own click statistic and then open the detail
                    // route with the partJobId.
                    presenter.statisticsListClick(workInfo);

                    RouteNavigator navigator = RouteNavigator.newInstance("/jobs/workdetail")
                            .withLong("partJobId", workInfo.getPartJobId());

                    // applySourceType becomes PART_JOB_LABEL_APPLY only when category equals
                    // singer (ignoring case) and keyword is not "0". Otherwise an empty string is
                    // passed.
                    if (!StringUtils.isEmpty(category) && category.equalsIgnoreCase("singer") && !keyword.equalsIgnoreCase("0")) {
                        navigator.withString("applySourceType", "PART_JOB_LABEL_APPLY");
                    }else{
                        navigator.withString("applySourceType","");
                    }
                    navigator.navigation(context);
                }
                // Added for both jump rows and job rows after navigation has started.
                QTracker.getInstance().addEvent(builder.builder(),true);
            }
        });

        refreshLayout = (LoadMoreSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // Pull-down reloads through the presenter and scrolling to the end loads the next page.
        // The presenter later calls onLoadComplete to stop both spinners.
        refreshLayout.setOnRefreshListener(() -> presenter.setListReload());
        refreshLayout.setOnLoadListener(() -> presenter.setListLoadMore());

        workTypeText.setOnClickListener((View.OnClickListener) v -> showClassPopup());
        areaTextView.setOnClickListener((View.OnClickListener) v -> showAreaPopup());
        sortTextView.setOnClickListener((View.OnClickListener) v -> showSortPopup());
    }

    /**
     * With an empty key, only the recommendation layer is shown again and nothing is reloaded.
     * With a key, the query and page 1 are set before initData, so the request starts from the
     * first page of the new query; the history is saved and the spinner is shown.
     */
    public void showSearchResult(String searchKey) {
        if (StringUtils.isEmpty(searchKey)) {
            if (searchRecommendLayer != null && searchRecommendLayer.getVisibility() == View.GONE)
                searchRecommendLayer.setVisibility(View.VISIBLE);
        } else {
            if (searchRecommendLayer != null && searchRecommendLayer.getVisibility() == View.VISIBLE){
                searchRecommendLayer.setVisibility(View.GONE);
            }

            presenter.setQuery(searchKey);
            presenter.setPageNo(1);
            presenter.saveHistory(searchKey);
            if (refreshLayout != null) {
                // refreshLayout is assigned only in initView, so it may still be null here.
                refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            }
            presenter.initData();
        }
    }

    @Override
    public void addData(List<WorkEntity> dataList, TrackPositionIdEntity trackPositionIdEntity) {
        if (jobListAdapter == null) {
            jobListAdapter = new JobListAdapter(context, dataList);
            jobListAdapter.setPositionIdEntity(trackPositionIdEntity);
            mainListView.setAdapter(jobListAdapter);
        } else {
            jobListAdapter.setPositionIdEntity(trackPositionIdEntity);
            jobListAdapter.notifyDataSetChanged();
        }
        // Turns the tracker upload on when the fragment is marked as shown. Nothing here turns it
        // off.
        if (currentShow)
            jobListAdapter.setUploadNewTracker(true);
    }

    /**
     * Needs the header and at least one classification. Otherwise a toast is shown and no popup is
     * built.
     */
    private void showClassPopup() {
        if (workListHeader == null) {
            ToastUtil.showCustomizeToast(context, "请等待兼职数据加载完成");
            return;
        }
        classifications = workListHeader.getClassifications();
        if (CollectionUtil.isEmpty(classifications)) {
            ToastUtil.showCustomizeToast(context, "参数异常");
            return;
        }

        // Built once. Later header changes do not reach its adapters, because they hold
        // leftClassifications.
        if (multiPopup == null) {
            createClassPopup();
        }
        // A second tap on the tab closes the open popup, and the dismiss listener then restores
        // the tab style.
        if (multiPopup.isShowing()) {
            multiPopup.dismiss();
        } else {
            // filterIndex is set before the popup shows so that its dismiss listener resets tab 0.
            filterIndex = 0;
            highlightTab(filterIndex);
            PopupHelper.showPopwindow(multiPopup, selectionView, context);

        }
    }

    /**
     * Dismisses the class popup. It is attached to the area around the lists in createClassPopup.
     */
    private View.OnClickListener dissListener = v -> {
        if (this.multiPopup != null) {
            this.multiPopup.dismiss();
        }
    };
    /**
     * Compared with singer in the list click handler to choose the applySourceType passed to the
     * detail page.
     */
    private String category = "";//依据这个标签区别跳转详情时传递的字段

    private void showAreaPopup() {
        // Needs a header with at least one area. Otherwise the user is asked to refresh.
        if (workListHeader == null || workListHeader.getAreas().size() <= 0) {
            ToastUtil.showCustomizeToast(context, "数据加载失败,请重新刷新页面");
            return;
        }
        if (filterPopup == null) {
            createFilterPopup();
        }
        // While areaListDirty is set, the area tags are rebuilt from the current header before
        // showing, and then the flag is cleared.
        if (areaListDirty) {
            areaClassList = workListHeader.getAreas();
            if (areaClassList != null && areaClassList.size() > 0) {
                cityRegionLayout.removeAllViews();
                cityRegionLayout.addView(buildFilterTags(areaClassList));
            }
            areaListDirty = false;
        }

        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            // filterIndex 1 marks the area tab, so dismissing resets it.
            filterIndex = 1;
            highlightTab(filterIndex);
            PopupHelper.showPopwindow(filterPopup, selectionView, context);
        }

    }

    private void showSortPopup() {
        // With no header or no sort rules the tab tap is ignored without a message.
        if (workListHeader == null || workListHeader.getSortRules().size() <= 0) {
            return;
        }
        if (sortPopup == null) {
            createSortPopup();
        }
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            filterIndex = 2;
            highlightTab(filterIndex);
            if (sortAdapter == null) {
                // selectedSortName is passed only when the adapter is created. Later openings
                // replace just the rule list.
                sortAdapter = new KVBeanAdapter(context, selectedSortName, workListHeader.getSortRules());
                sortListView.setAdapter(sortAdapter);
            } else {
                sortAdapter.setData(workListHeader.getSortRules());
            }
            PopupHelper.showPopwindow(sortPopup, selectionView, context);
        }
    }

    /**
     * Highlights one tab in green with an up arrow. On API 23 and later it also makes sure the
     * list has a dark foreground and sets that foreground's alpha to 0, which keeps it fully
     * transparent.
     */
    private void highlightTab(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mainListView.getForeground() == null) {
                mainListView.setForeground(new ColorDrawable(0x90000000));
            }
            mainListView.getForeground().setAlpha(0);
        }
        // Indexes 0, 1 and 2 map to the class, area and sort tabs. Any other value leaves the tabs
        // unchanged.
        switch (index) {
            case 0:
                workTypeText.setTextColor(getResources().getColor(R.color.height_green));
                workTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            case 1:
                areaTextView.setTextColor(getResources().getColor(R.color.height_green));
                areaTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            case 2:
                sortTextView.setTextColor(getResources().getColor(R.color.height_green));
                sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            default:
                break;
        }
    }

    /**
     * Restores a tab to gray text and a down arrow. The dismiss listeners call it with
     * filterIndex, so it undoes the matching highlightTab call.
     */
    private void resetTab(int index) {
        switch (index) {
            case 0:
                workTypeText.setTextColor(getResources().getColor(R.color.gray3));
                workTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            case 1:
                areaTextView.setTextColor(getResources().getColor(R.color.gray3));
                areaTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            case 2:
                sortTextView.setTextColor(getResources().getColor(R.color.gray3));
                sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the filter popup. It reads workListHeader without a null check, so it relies on
     * showAreaPopup having checked the header.
     */
    private void createFilterPopup() {
        View filterView = LayoutInflater.from(context).inflate(R.layout.jianzhi_filter_popup_view, null);
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_30)));
        filterPopup.setAnimationStyle(R.style.popup_filter_top);
        // Resets whichever tab filterIndex names, which is 1 when this popup was opened from the
        // area tab.
        filterPopup.setOnDismissListener(() -> HomePageJianZhiFragment.this.resetTab(filterIndex));
        LinearLayout disLayout = (LinearLayout) filterView.findViewById(R.id.filter_dis_ll);
        disLayout.setOnClickListener((View.OnClickListener) v -> {
            if (filterPopup != null) {
                filterPopup.dismiss();
            }
        });
        cityRegionLayout = (LinearLayout) filterView.findViewById(R.id.city_region_ll);
        payMethodLayout = (LinearLayout) filterView.findViewById(R.id.pay_method_ll);
        TextView resetButton = (TextView) filterView.findViewById(R.id.cancel_confirm_ll);
        TextView confirmButton = (TextView) filterView.findViewById(R.id.confirm_filter_button);
        RadioGroup sexGroup = (RadioGroup) filterView.findViewById(R.id.gender_radio_group);
        // Female maps to "2", male to "1", and unlimited to an empty string. The value is sent to
        // the presenter at once, but no query runs until confirm.
        sexGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.female) {
                presenter.setSexType("2");
            } else if (checkedId == R.id.male) {
                presenter.setSexType("1");
            } else if (checkedId == R.id.unlimited) {
                presenter.setSexType("");
            }
        });
        workTimeText = (TextView) filterView.findViewById(R.id.work_time);
        // workTimeChecked starts false, so the toggle first shows the unselected style.
        setToggleStyle(workTimeChecked, workTimeText);
        // Each tap flips the flag, sends "1" or an empty string to the presenter, and restyles the
        // toggle to match.
        workTimeText.setOnClickListener((View.OnClickListener) v -> {
            if (workTimeChecked) {
                presenter.setWorkTime("");
                workTimeChecked = false;
            } else {
                presenter.setWorkTime("1");
                workTimeChecked = true;
            }
            setToggleStyle(workTimeChecked, workTimeText);
        });
        // Payment tags are built only here, while area tags can be rebuilt later by showAreaPopup.
        areaClassList = workListHeader.getAreas();
        if (areaClassList != null && areaClassList.size() > 0) {
            cityRegionLayout.removeAllViews();
            cityRegionLayout.addView(buildFilterTags(areaClassList));
        }
        clearingFormList = workListHeader.getClearingForms();
        if (clearingFormList != null && clearingFormList.size() > 0) {
            payMethodLayout.removeAllViews();
            payMethodLayout.addView(buildFilterTags(clearingFormList));
        }
        // Reset clears both selection collections before the tags are rebuilt, so buildFilterTags
        // selects the defaults again. For example, areas {3, 5} become an empty map, and the
        // rebuild then selects area id 0, leaving {0="0"}. Reset does not query; confirm does.
        resetButton.setOnClickListener((View.OnClickListener) v -> {
            selectedAreaName = "";
            selectedAreaIds.clear();
            selectedPaymentKeys.clear();
            presenter.setSexType("");
            sexGroup.check(R.id.unlimited);
            // The work-time reset is sent only when the toggle was on.
            if (workTimeChecked) {
                presenter.setWorkTime("");
                workTimeChecked = false;
                setToggleStyle(false, workTimeText);
            }
            for (WorkAreaClassEntity areaClassEntity : areaClassList) {
                areaClassEntity.setSelected(false);
            }
            cityRegionLayout.removeAllViews();
            cityRegionLayout.addView(buildFilterTags(areaClassList));

            for (KVBean clearingForm : clearingFormList) {
                clearingForm.setSelected(false);
            }
            payMethodLayout.removeAllViews();
            payMethodLayout.addView(buildFilterTags(clearingFormList));
        });
        // Confirm closes the popup and reloads from page 1. The presenter can see the current area
        // and payment choices because getAreaId and getClearingForm return the live collections.
        confirmButton.setOnClickListener((View.OnClickListener) v -> {
            filterPopup.dismiss();
            presenter.setPageNo(1);
            refreshLayout.setRefreshing(true);
            presenter.initData();
        });
    }

    /**
     * Checked toggles get white text on a green round background, and unchecked ones get gray text
     * on a white background. buildFilterTags uses the same two styles.
     */
    private void setToggleStyle(boolean isChecked, TextView textView) {
        if (isChecked) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray6));
            textView.setBackgroundResource(R.drawable.white_round_solid_bg_50);
        }
    }

    /**
     * The sort popup fills the screen, and a tap on the dim area around the list dismisses it.
     */
    private void createSortPopup() {
        View sortView = LayoutInflater.from(context).inflate(R.layout.jianzhi_sort_popup_list, null);
        sortPopup = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout dissLayout = (LinearLayout) sortView.findViewById(R.id.diss_ll);
        dissLayout.setOnClickListener((View.OnClickListener) v -> {
            if (sortPopup != null) {
                sortPopup.dismiss();
            }
        });
        sortListView = (ListView) sortView.findViewById(R.id.mlist);
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_30)));
        sortPopup.setAnimationStyle(R.style.popup_filter_top);
        sortPopup.setOnDismissListener(() -> HomePageJianZhiFragment.this.resetTab(filterIndex));
        // With filterIndex 1 the row position indexes the header's areas: that area's id is added
        // to selectedAreaIds and its name is shown on the area tab. With filterIndex 2 it picks a
        // sort rule, whose key goes to the presenter and whose value is shown on the sort tab.
        // Either way the list reloads from page 1.
        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            sortPopup.dismiss();
            if (filterIndex == 1) {
                selectedAreaName = workListHeader.getAreas().get(position).getAreaName();
                selectedAreaIds.put(workListHeader.getAreas().get(position).getAreaId(), String.valueOf(workListHeader.getAreas().get(position).getAreaId()));
                areaTextView.setText(selectedAreaName);
            } else if (filterIndex == 2) {
                selectedSortName = workListHeader.getSortRules().get(position).getValue();
                presenter.setSortRules(workListHeader.getSortRules().get(position).getKey());
                sortTextView.setText(selectedSortName);
            }

            presenter.setPageNo(1);
            refreshLayout.setRefreshing(true);
            presenter.initData();
        });
    }

    // 点击重新加载数据
    private void reloadData() {
        showLoadingState();
        if (NetworkUtil.isNetWork(context))
            presenter.getInitSortList();
        presenter.initData();
    }

    @Override
    public void setDataSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        hideLoading();
        if (selectionView != null) {
            selectionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading animation and hides both the list and the empty view. An active
     * pull-refresh spinner is stopped first, so only one loading indicator shows.
     */
    private void showLoadingState() {
        loadingAnimation.start();
        dataLoadingLayout.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Null-safe because the presenter may call it before initView has looked up these views.
     */
    public void hideLoading() {
        if (loadingAnimation != null)
            loadingAnimation.stop();
        if (dataLoadingLayout != null)
            dataLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void cityHasNotOpen() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void setNoData() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        emptyImage.setImageResource(R.drawable.no_sign_img);
        emptyText.setText(getString(R.string.have_no_work));
        addButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNetError() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setVisibility(View.GONE);
        }
        emptyImage.setImageResource(R.drawable.no_connect_img);
        emptyText.setVisibility(View.GONE);
        addButton.setText("加载失败，再试试");
        addButton.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Class popup with first-level classes on the left and second-level classes on the right. It
     * is built once by createClassPopup.
     */
    private PopupWindow multiPopup;
    /**
     * Name of the first-level class tapped last. It replaces a second-level name of 全部 when the
     * result is applied.
     */
    private String selectedClassName = "";
    private String selectedAreaName = "";
    private String selectedSortName = "";
    private List<String> selectedPaymentKeys = new ArrayList<>();
    /**
     * Maps each selected area id to its string form. Id 0 is the entry selected by default when
     * nothing else is chosen.
     */
    private HashMap<Integer, String> selectedAreaIds = new HashMap<>();
    private boolean workTimeChecked;
    private TextView workTimeText;
    /**
     * Starts false. When set, showAreaPopup rebuilds the area tags before showing.
     */
    private boolean areaListDirty = false;

    /**
     * Precondition: classifications is non-empty, which showClassPopup checks. The first class's
     * name is preselected and its second-level list fills the right side at first.
     */
    private void createClassPopup() {
        leftClassifications = classifications;
        selectedClassName = classifications.get(0).getName();
        View multiView = LayoutInflater.from(context).inflate(R.layout.mulpopup_layout, null);

        leftListView = (ListView) multiView.findViewById(R.id.pop_listview_left);
        rightListView = (ListView) multiView.findViewById(R.id.pop_listview_right);
        LinearLayout dissLayout = (LinearLayout) multiView.findViewById(R.id.muldiss_ll);
        dissLayout.setOnClickListener(dissListener);

        multiPopup = new PopupWindow(multiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        multiPopup.setFocusable(true);
        multiPopup.setOutsideTouchable(true);
        multiPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_30)));
        // Overrides the WRAP_CONTENT height and the width with the full screen size, so the dim
        // area covers the whole screen.
        multiPopup.setHeight(ScreenUtil.getScreenHeight(context));  //实现强制全屏
        multiPopup.setWidth(ScreenUtil.getScreenWidth(context));
        multiPopup.setAnimationStyle(R.style.popup_filter_top);
        // On dismiss, both lists scroll back to the top and the class tab is restored.
        multiPopup.setOnDismissListener(() -> {
            leftListView.setSelection(0);
            rightListView.setSelection(0);
            resetTab(filterIndex);
        });
        FirstLevelListAdapter firstLevelListAdapter = new FirstLevelListAdapter(context, leftClassifications);
        leftListView.setAdapter(firstLevelListAdapter);

        rightClassifications = new ArrayList<>();
        rightClassifications.addAll(leftClassifications.get(0).getSecondClassifications());
        RightListAdapter rightListAdapter = new RightListAdapter(context, rightClassifications);
        rightListView.setAdapter(rightListAdapter);
        // A first-level class without second-level entries is applied at once with secondClassId
        // -1. Otherwise the right list is refilled, but only when a different first-level row is
        // tapped.
        leftListView.setOnItemClickListener((parent, view, position, id) -> {
            List<WorkSecondClassEntity> rightClassLists = leftClassifications.get(position).getSecondClassifications();
            selectedClassName = leftClassifications.get(position).getName();
            if (rightClassLists == null || rightClassLists.size() == 0) {
                multiPopup.dismiss();
                int firstClassId = leftClassifications.get(position).getClassificationId();
                String className = leftClassifications.get(position).getName();
                int classLevel = leftClassifications.get(position).getClassLevel();
                presenter.handleResult(firstClassId, -1, className, classLevel);
            } else {
                FirstLevelListAdapter firstAdapter = (FirstLevelListAdapter) parent.getAdapter();
                if (firstAdapter.getSelectedPosition() != position) {
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    updateRightClasses(rightClassLists, rightListAdapter);
                }
            }
        });
        // The right row is resolved against the left adapter's selected row. A row named 全部 takes
        // the first-level name, so picking it under class X applies X. The query runs only when a
        // different right row is picked; tapping the current one just closes the popup.
        rightListView.setOnItemClickListener((parent, view, position, id) -> {
            multiPopup.dismiss();
            int firstSelectPosition = firstLevelListAdapter.getSelectedPosition();
            int firstClassId = leftClassifications.get(firstSelectPosition).getClassificationId();
            int secondClassId = leftClassifications.get(firstSelectPosition).getSecondClassifications().get(position).getClassificationId();
            String className = leftClassifications.get(firstSelectPosition).getSecondClassifications().get(position).getName();
            int classLevel = leftClassifications.get(firstSelectPosition).getSecondClassifications().get(position).getClassLevel();
            if (className.equals("全部")) {
                className = selectedClassName;
            }
            RightListAdapter secondAdapter = (RightListAdapter) parent.getAdapter();
            if (secondAdapter.getSelectedPosition() != position) {
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(true);
                presenter.handleResult(firstClassId, secondClassId, className, classLevel);
            }
        });
    }

    /**
     * Refilling in place keeps the adapter bound to rightClassifications. Setting the selected
     * position to -1 leaves no right-hand row highlighted after the first-level class changes.
     */
    private void updateRightClasses(List<WorkSecondClassEntity> rightClassLists, RightListAdapter secondAdapter) {
        rightClassifications.clear();
        rightClassifications.addAll(rightClassLists);
        secondAdapter.setSelectedPosition(-1);
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWorkText(String workText) {
        workTypeText.setText(workText);
    }

    /**
     * Lays out tags in rows of four, each a quarter of the screen width minus 24dp. For example,
     * on a 1080 px screen where dp2px gives 72, each tag is 252 px wide: four tags sum to exactly
     * 1008 and fit, and the fifth pushes the sum to 1260, so it starts a new row.
     */
    private View buildFilterTags(List<?> inflateList) {
        LinearLayout outerContainer = new LinearLayout(context);
        outerContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout singleContainer = new LinearLayout(context);
        int containerWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 24);
        int textViewWidth = containerWidth / 4;
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(textViewWidth, ScreenUtil.dp2px(context, 25));
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerParams.setMargins(0, ScreenUtil.dp2px(context, 15), 0, 0);
        float lineWidth = 0;    //判断数据应该呆在同一行还是要拆成多个序列
        int index = 0;
        for (Object obj : inflateList) {
            LinearLayout inflateLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.intern_filter_box, null);
            TextView boxText = (TextView) inflateLayout.findViewById(R.id.gray_button_text);
            if (obj instanceof WorkAreaClassEntity) {
                WorkAreaClassEntity areaClassEntity = (WorkAreaClassEntity) obj;
                // When no area is selected, the entry with id 0 is marked selected and added to
                // the map. For payments, the entry valued 不限 is selected the same way when no key
                // is held.
                if (areaClassEntity.getAreaId() == 0 && selectedAreaIds.size() == 0) {  //将第一个不限值设置为标签钟的默认选中值
                    areaClassEntity.setSelected(true);
                    selectedAreaIds.put(areaClassEntity.getAreaId(), String.valueOf(areaClassEntity.getAreaId()));
                }
                if (areaClassEntity.isSelected()) {
                    boxText.setTextColor(context.getResources().getColor(R.color.white));
                    boxText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
                } else {
                    boxText.setTextColor(context.getResources().getColor(R.color.gray6));
                    boxText.setBackgroundResource(R.drawable.white_round_solid_bg_50);
                }
                boxText.setText(areaClassEntity.getAreaName());
                inflateLayout.setTag(areaClassEntity);
            }

            if (obj instanceof KVBean) {
                KVBean clearForms = (KVBean) obj;
                if (clearForms.getValue().equals("不限") && selectedPaymentKeys.size() == 0) {  //将第一个不限值设置为标签钟的默认选中值
                    clearForms.setSelected(true);
                    selectedPaymentKeys.add(clearForms.getKey());
                }
                if (clearForms.isSelected()) {
                    boxText.setTextColor(context.getResources().getColor(R.color.white));
                    boxText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
                } else {
                    boxText.setTextColor(context.getResources().getColor(R.color.gray6));
                    boxText.setBackgroundResource(R.drawable.white_round_solid_bg_50);
                }
                boxText.setText(clearForms.getValue());
                inflateLayout.setTag(clearForms);
            }
            // A row that wraps is added to the outer container. Rows after the first get a 15dp
            // top margin, and the first row gets none unless it is also the last.
            lineWidth += textViewWidth;
            if (containerWidth >= lineWidth) {
                singleContainer.addView(inflateLayout, textParams);
            } else {
                if (outerContainer.getChildCount() > 0) {
                    singleContainer.setLayoutParams(containerParams);
                }
                outerContainer.addView(singleContainer);
                singleContainer = new LinearLayout(context);
                singleContainer.addView(inflateLayout, textParams);
                lineWidth = textViewWidth;  //因为重新换到了新的一行
            }
            index++;
            // After the last item, the open row is added with the margin params. An empty list
            // returns an outer container with no rows.
            if (inflateList.size() == index) {  //說明一行已經完成,需要放置到外部
                singleContainer.setLayoutParams(containerParams);
                outerContainer.addView(singleContainer);
            }
            // Tapping toggles a tag, and 不限 excludes the other tags. For example, with {0}
            // selected, tapping area 5 gives {0, 5}; the second check then removes 0, leaving {5},
            // and the tags are rebuilt. Tapping 不限 from {5} clears the others and leaves {0}.
            boxText.setOnClickListener((View.OnClickListener) view -> {
                if (obj instanceof WorkAreaClassEntity) {
                    WorkAreaClassEntity areaClassEntity = (WorkAreaClassEntity) obj;
                    if (areaClassEntity.isSelected()) {
                        areaClassEntity.setSelected(false);
                        // Deselecting the last area leaves the map empty. The next rebuild then
                        // selects id 0 again, because of the default rule above.
                        selectedAreaIds.remove(areaClassEntity.getAreaId());
                        boxText.setTextColor(context.getResources().getColor(R.color.gray6));
                        boxText.setBackgroundResource(R.drawable.white_round_solid_bg_50);
                    } else {
                        areaClassEntity.setSelected(true);
                        selectedAreaIds.put(areaClassEntity.getAreaId(), String.valueOf(areaClassEntity.getAreaId()));
                        boxText.setTextColor(context.getResources().getColor(R.color.white));
                        boxText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
                        if (areaClassEntity.getAreaName().equals("不限") && selectedAreaIds.size() > 1) {   //不限和其他数据互斥
                            for (Object object : inflateList) {
                                if (object instanceof WorkAreaClassEntity && !((WorkAreaClassEntity) object).getAreaName().equals("不限")) {
                                    ((WorkAreaClassEntity) object).setSelected(false);
                                    selectedAreaIds.remove(((WorkAreaClassEntity) object).getAreaId());
                                }
                            }
                            cityRegionLayout.removeAllViews();
                            // Rebuilds into cityRegionLayout, so this branch expects the list
                            // being built to be the area list.
                            cityRegionLayout.addView(buildFilterTags(inflateList));
                        }

                        if (selectedAreaIds.containsKey(0) && selectedAreaIds.size() > 1) {   //不限和其他数据互斥
                            for (Object object : inflateList) {
                                if (object instanceof WorkAreaClassEntity && ((WorkAreaClassEntity) object).getAreaName().equals("不限")) {
                                    ((WorkAreaClassEntity) object).setSelected(false);
                                    selectedAreaIds.remove(((WorkAreaClassEntity) object).getAreaId());
                                }
                            }
                            cityRegionLayout.removeAllViews();
                            cityRegionLayout.addView(buildFilterTags(inflateList));
                        }
                    }
                    Log.i("Selected_Regions", selectedAreaIds.toString());
                }
                if (obj instanceof KVBean) {
                    KVBean clearForms = (KVBean) obj;
                    if (clearForms.isSelected()) {
                        clearForms.setSelected(false);
                        selectedPaymentKeys.remove(clearForms.getKey());
                        boxText.setTextColor(context.getResources().getColor(R.color.gray6));
                        boxText.setBackgroundResource(R.drawable.white_round_solid_bg_50);
                    } else {
                        clearForms.setSelected(true);
                        selectedPaymentKeys.add(clearForms.getKey());
                        boxText.setTextColor(context.getResources().getColor(R.color.white));
                        boxText.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
                        // For payments, choosing 不限 while other keys are held deselects every
                        // entry not valued 不限 and rebuilds the tags in payMethodLayout.
                        if (clearForms.getValue().equals("不限") && selectedPaymentKeys.size() > 1) {   //不限和其他数据互斥
                            for (Object object : inflateList) {
                                if (object instanceof KVBean && !((KVBean) object).getValue().equals("不限")) {
                                    ((KVBean) object).setSelected(false);
                                    selectedPaymentKeys.remove(((KVBean) object).getKey());
                                }
                            }
                            payMethodLayout.removeAllViews();
                            payMethodLayout.addView(buildFilterTags(inflateList));
                        }

                        // When key 99 is held together with other keys, the entry valued 不限 is
                        // deselected and its key removed.
                        if (selectedPaymentKeys.contains("99") && selectedPaymentKeys.size() > 1) {   //不限和其他数据互斥
                            for (Object object : inflateList) {
                                if (object instanceof KVBean && ((KVBean) object).getValue().equals("不限")) {
                                    ((KVBean) object).setSelected(false);
                                    selectedPaymentKeys.remove(((KVBean) object).getKey());
                                }
                            }
                            payMethodLayout.removeAllViews();
                            payMethodLayout.addView(buildFilterTags(inflateList));
                        }
                    }
                    Log.i("Selected_Payments", selectedPaymentKeys.toString());
                }
            });
        }
        return outerContainer;
    }

    @Override
    public void onHistoryDataInited(SearchHistoryBean result, List<SearchHistoryItemBean> histories) {
        if (result == null) {
            if (searchHistoryList.getFooterViewsCount() > 0) {
                searchHistoryList.removeFooterView(searchHistoryFootView);
                searchHistoryList.setAdapter(null);
                searchHistoryAdapter = null;
            }
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            if (CollectionUtil.isEmpty(histories)) {
                searchHistoryList.removeFooterView(searchHistoryFootView);
                searchHistoryLayout.setVisibility(View.GONE);
            } else {
                // After the null-result branch has dropped the adapter, the footer is added again
                // before a new adapter is set.
                if (searchHistoryList.getFooterViewsCount() == 0) {
                    searchHistoryList.addFooterView(searchHistoryFootView);
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                }

                if (searchHistoryAdapter == null) {
                    searchHistoryAdapter = new SearchHistoryAdapter(context, histories, this);
                    searchHistoryList.setAdapter(searchHistoryAdapter);
                } else {
                    searchHistoryAdapter.setSearchHistoryItemBeanList(histories);

                }
            }
        }
    }

    @Override
    public void deleteHistory(SearchHistoryItemBean searchHistoryItemBean) {
        // Forwards the row's delete tap to the presenter, which is expected to call
        // onHistoryDataInited with the updated list.
        presenter.deleteHistory(searchHistoryItemBean);
    }

    /**
     * Wraps hot keywords into rows by measured width. For example, a 4-character word 120 px wide
     * with 20 px padding on each side, scale 1 and 10 px margins on each side takes 120+40+3+20 =
     * 183 px. A row wraps once the running sum exceeds the screen width minus 16dp.
     */
    private View buildHotWordView(List<SearchHotWordBean> hotWordList) {
        LinearLayout outerContainer = new LinearLayout(context);
        outerContainer.setOrientation(LinearLayout.VERTICAL);
        int margin = ScreenUtil.dp2px(context, 8);
        outerContainer.setPadding(margin, 0, margin, 0);
        LinearLayout singleContainer = new LinearLayout(context);
        float containerWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 16);
        float lineWidth = 0;    //判断数据应该呆在同一行还是要拆成多个序列
        for (int i = 0; i < hotWordList.size(); i++) {
            SearchHotWordBean searchHotWordBean = hotWordList.get(i);
            LinearLayout inflateLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_hotgrid_item, null);
            TextView containerText = (TextView) inflateLayout.findViewById(R.id.tv_name);
            containerText.setText(searchHotWordBean.getKeywords());
            // The tap fills the host's search box and starts a search, but only when the host
            // implements SearchContract.View2.
            containerText.setOnClickListener((v) -> {
                if (context instanceof SearchContract.View2) {
                    StatisticsUtil.simpleStatisticsAction(context, "C0420003");
                    ((SearchContract.View2) context).setSearchText(searchHotWordBean.getKeywords());
                    ((SearchContract.View2) context).searchNow(searchHotWordBean.getKeywords());
                }
            });
            // The cast requires tv_name to sit inside the LinearLayout root of
            // search_hotgrid_item, so that its params are LinearLayout params.
            float allWidth = TextHelper.GetAllTextViewWidth(containerText) + containerText.getPaddingLeft() + containerText.getPaddingRight()
                    + (searchHotWordBean.getKeywords().length() - 1) * containerText.getScaleX()
                    + ((LinearLayout.LayoutParams) containerText.getLayoutParams()).leftMargin
                    + ((LinearLayout.LayoutParams) containerText.getLayoutParams()).rightMargin;
            lineWidth += allWidth;
            if (containerWidth >= lineWidth) {
                singleContainer.addView(inflateLayout);
            } else {
                outerContainer.addView(singleContainer);
                singleContainer = new LinearLayout(context);
                singleContainer.addView(inflateLayout);
                lineWidth = allWidth;  //因为重新换到了新的一行
            }
            // After the last keyword, the open row is added. Unlike buildFilterTags, rows get no
            // extra top margin.
            if (hotWordList.size() - 1 == i) {  //說明一行已經完成,需要放置到外部
                outerContainer.addView(singleContainer);
            }
        }
        return outerContainer;
    }

    @Override
    public void onGetHotKeyWords(SearchHotListBean result) {
        // The hot-job section is hidden when there is no result or the job keyword list is empty.
        // Otherwise its keyword rows are rebuilt from scratch.
        if (result == null) {
            searchRecommendJobItem.setVisibility(View.GONE);
        } else {
            if (CollectionUtil.isEmpty(result.getPartJobSearchs())) {
                searchRecommendJobItem.setVisibility(View.GONE);
            } else {
                searchRecommendJobContainer.removeAllViews();
                searchRecommendJobContainer.addView(buildHotWordView(result.getPartJobSearchs()));
                searchRecommendJobItem.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetInitSortList(WorkListHeaderEntity workListHeaderEntity) {
        // Replaces the header used by later popup openings. Popups built earlier keep the lists
        // they captured, except that the area tags are rebuilt while areaListDirty is set.
        workListHeader = workListHeaderEntity;
    }

    @Override
    public List<String> getClearingForm() {
        // Returns the live list, not a copy, so the presenter sees later tag taps and resets.
        return selectedPaymentKeys;
    }

    @Override
    public HashMap<Integer, String> getAreaId() {
        // Returns the live map, so the presenter reads the area ids selected at the moment it
        // queries.
        return selectedAreaIds;
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        refreshLayout.setPullLoadEnable(enable);
    }

    @Override
    public void onLoadComplete() {
        hideLoading();
        refreshLayout.post(() -> {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            if (refreshLayout.isLoading())
                refreshLayout.setLoading(false);
        });
    }

    @Override
    public void setAdapterNull() {
        // Makes the next addData build a new JobListAdapter and attach it to the list.
        jobListAdapter = null;
    }

}
