/*
 * Shows a paged list of internship postings for one region, narrowed by position category,
 * work-day and cycle tags, a sort rule and an optional search keyword. Each filter change stores
 * its value in a field, resets pageIndex to 0 and calls loadPractices. That method rebuilds the
 * comma-joined tag parameters and starts InternListTask, whose background call reads the fields
 * and whose result handler either replaces or extends the adapter rows and turns pull-to-load on
 * or off. Filter options come from a locally saved InternFilterBean or from FilterDataTask, and
 * region data comes from RegionCache, filled on a background thread. Four popups share popupTab so
 * that each dismiss listener resets the tab its popup highlighted.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ChineseModeAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.PracticeAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.SearchBarView;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHotWordBean;
import com.renmevex.bnzpnew.jobs.job.popup.PopupHelper;
import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.obdatix.common.adapter.RightListAdapter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.entity.InternFilterBean;
import com.obdatix.common.entity.InternFirstBean;
import com.obdatix.common.entity.InternSecondBean;
import com.obdatix.common.entity.RegionTownsBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.RegionCache;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;
import com.quanovan.qtracker.entity.EventEntity;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most state lives in fields shared by the UI callbacks and the two AsyncTasks. The list task's
 * background call reads these fields when it runs, so a field changed after execute but before
 * that call is what gets sent.
 */
public class HomePageInternFragment extends BaseFragment{
    private View rootView;
    private Context context;
    private CityChangeReceiver cityReceiver;
    /**
     * Zero-based page of the list request. Page 0 replaces the adapter rows and any later page
     * appends to them. The load-more listener increments it, and every filter, sort, region or
     * refresh action sets it back to 0.
     */
    private int pageIndex;
    /**
     * Used for the request, for the exposure event index and for deciding whether more pages
     * exist, so all three stay in step only while this is the server's page size.
     */
    private int pageSize = 10;
    /**
     * City id last read from DBUtil. onActivityResult and CityChangeReceiver compare it with the
     * stored value to decide whether anything changed.
     */
    private int cityId;
    /**
     * Region id actually sent with each list request. It starts as the stored filter city id when
     * that is positive, otherwise as cityId, and province or town picks overwrite it.
     */
    private int specifiedTownId;
    /**
     * Set true when a different province that has towns gets highlighted, and false when the same
     * province is tapped again or a town is picked.
     */
    private boolean townSelectionChanged = false;
    /**
     * positionKey and positionId are the position filter sent to the server. A first-level
     * category without children is searched with its key and a positionId of 0.
     */
    private String positionKey = "";
    private int positionId = 0;
    /**
     * Null for the first request. Each successful response replaces it, and the next request sends
     * it back.
     */
    private String refreshTime;
    private LinearLayout searchRecommendLayer;
    private LinearLayout searchRecommendJobItem;
    private LinearLayout searchRecommendJobLayout;

    /**
     * Comes from the arguments. When true, the first load waits for showSearchResult instead of
     * running in initCityAndLoad.
     */
    private boolean fromSearch;
    /**
     * Default to -1. Only when both are positive do they replace the fixed pair 1040/1001 in click
     * tracking and in the adapter's position entity.
     */
    private long firstPositionId = -1, secondPositionId = -1;

    /**
     * The bundle keys written here are the ones onCreate reads back, so the two must change
     * together.
     */
    public static HomePageInternFragment newInstance(boolean isFromSearch, String searchKey, long positionIdFir, long positionIdSec) {
        HomePageInternFragment fragment = new HomePageInternFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSearch", isFromSearch);
        bundle.putString("searchKey", searchKey);
        bundle.putLong("positionIdFir",positionIdFir);
        bundle.putLong("positionIdSec", positionIdSec);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The body is empty, so nothing is written into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance. Without arguments, bundle is null and
        // the next line throws.
        Bundle bundle = getArguments();
        fromSearch = bundle.getBoolean("isFromSearch", false);
        searchKey = bundle.getString("searchKey", "");
        firstPositionId = bundle.getLong("positionIdFir",-1);
        secondPositionId = bundle.getLong("positionIdSec",-1);
        // Replaces the context kept in onAttach with the host activity. Later receivers, tasks and
        // inflation all use this value.
        context = getActivity();

        // Province data is parsed from assets on a plain thread only when the cache is empty. The
        // getContext check skips the load if the fragment is already detached when the thread
        // runs. toggleCityPopup repeats this load for the case where it has not finished.
        if (RegionCache.regionProvinces == null || RegionCache.regionProvinces.size() < 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null)
                        RegionCache.regionProvinces = LocalFileUtil.getAssetsRegion(getContext().getApplicationContext());
                }
            }).start();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. The list setup, first load and refresh
        // receiver registration therefore happen only once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home_intern, container, false);
            initCityAndLoad();
            registerRefreshReceiver();
        }
        // A reused rootView may still be attached to the old container. Adding a view that already
        // has a parent throws IllegalStateException, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    /**
     * With an empty key, the recommendation layer is shown again and no request is made. Any other
     * key hides the layer, becomes the search term and reloads from page 0. The null checks matter
     * because the layer is only looked up when the fragment was created for search.
     */
    public void showSearchResult(String searchKey){
        if(StringUtils.isEmpty(searchKey)){
            if(this.searchRecommendLayer != null && this.searchRecommendLayer.getVisibility() == View.GONE){
                this.searchRecommendLayer.setVisibility(View.VISIBLE);
            }
        }else{
            if(this.searchRecommendLayer != null && this.searchRecommendLayer.getVisibility() == View.VISIBLE){
                this.searchRecommendLayer.setVisibility(View.GONE);
            }
            this.searchKey = searchKey;
            this.pageIndex = 0;
            loadPractices();
        }
    }
    /**
     * Example: if the stored filter city id is 0 and the city id is 12, specifiedTownId becomes
     * 12. A closed city shows the closed message and sends no request, and search mode skips this
     * first load.
     */
    private void initCityAndLoad() {
        cityId = DBUtil.getCityId(context);
        if (DBUtil.getFilterCityId(context) > 0) {
            specifiedTownId = DBUtil.getFilterCityId(context);
        } else {
            specifiedTownId = cityId;
        }
        initViews();
        if (!DBUtil.isCityOpen(context)) {
            showCityClosed();
        } else {
            if (!(fromSearch)) {
                loadPractices();
            }
        }
    }
    /**
     * The city receiver is created and registered only once per instance. Filter options are
     * loaded once: the saved file is used only when all four lists are present, otherwise
     * FilterDataTask fetches them from the server.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (null == cityReceiver) {
            cityReceiver = new CityChangeReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            getActivity().registerReceiver(cityReceiver, mFilter);
        }
        if (filterData == null) {
            filterData = LocalFileUtil.getInternFilterData(context);
            if (filterData != null && filterData.getPracticeSortRules() != null
                    && filterData.getPracticeCycles() != null
                    && filterData.getPracticeWorkDays() != null
                    && filterData.getIndustryPosition() != null) {
                cycleModes = filterData.getPracticeCycles();
                sortModes = filterData.getPracticeSortRules();
                workDayModes = filterData.getPracticeWorkDays();
                industryPositions = filterData.getIndustryPosition();
            } else {
                FilterDataTask filterDataTask = new FilterDataTask();
                filterDataTask.execute(new String[0]);
            }
        }
    }
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * for example when cityReceiver is still null. The catch only logs, so the refresh receiver
     * below is still removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            context.unregisterReceiver(cityReceiver);
        } catch (Exception e) {
            Log.e("receiver", "unregister");
        }
        unregisterRefreshReceiver();
    }
    private View defaultView;
    private QtsEmptyView emptyView;
    private LinearLayout dataLoadingLayout;
    private ImageView animationImage;

    private AnimationDrawable animationDrawable;

    private LoadMoreSwipeRefreshLayout refreshLayout;
    private ListView mainList;
    private PracticeAdapter practiceAdapter;
    private List<PracticesMode> practices = new ArrayList<>();

    private View selectionView;
    private TextView cityText;

    private PopupWindow cityPopup;
    private ListView leftList;
    private ListView rightList;

    private PopupWindow positionPopup;
    private List<InternFirstBean> industryPositions;
    private List<InternFirstBean> positionFirsts;
    private List<InternSecondBean> positionSeconds;
    private String selectedPositionName = "";

    private PopupWindow filterPopup;
    private LinearLayout workDayLayout;
    private LinearLayout workTimeLayout;

    private PopupWindow sortPopup;
    private ListView sortList;

    /**
     * popupTab takes 0 (position), 1 (filter), 2 (sort) or 3 (city). Only the first two have named
     * constants; highlightTab and resetTab use the literals 2 and 3.
     */
    private static final int TAB_TITLE_TIME = 0;
    private static final int TAB_FILTER = 1;
    private int popupTab;

    private TextView titleTimeText;
    private TextView filterText;
    private TextView sortText;
    /**
     * The current sort label. It goes to sortAdapter.setData so the adapter can mark the active
     * rule when the popup reopens.
     */
    private String sortName = "最新发布";
    private String searchKey = "";
    private List<ChineseMode> cycleModes ;
    private List<ChineseMode> sortModes;
    private List<ChineseMode> workDayModes;
    /**
     * Keys of the currently selected tags. buildFilterTags adds the "ALL" key when a list is
     * empty. loadPractices leaves out entries equal to "99" when building the request text.
     */
    private List<String> cycleFilters;
    private List<String> workDayFilters;
    private String defaultFilterKey = "";
    private String defaultFilterText = "";
    /**
     * Rebuilt on every loadPractices call and read as strings by InternListTask's background call.
     */
    private StringBuilder cycleParam ;
    private StringBuilder workDayParam ;
    private String sortKey = "";
    private InternFilterBean filterData;
    private ChineseModeAdapter sortAdapter;

    /**
     * Looks up every view once for the cached rootView. The search recommendation views are only
     * fetched in search mode, so they stay null otherwise.
     */
    private void initViews() {
        LinearLayout cityLayout = rootView.findViewById(R.id.ll_city);
        cityText = rootView.findViewById(R.id.tv_filter_city);
        cityText.setText(DBUtil.getCityName(context));

        LinearLayout categoryLayout = rootView.findViewById(R.id.ll_category);
        LinearLayout filterLayout = rootView.findViewById(R.id.ll_filter);
        LinearLayout sortLayout = rootView.findViewById(R.id.ll_sort);

        titleTimeText = rootView.findViewById(R.id.title_time);
        filterText = rootView.findViewById(R.id.tv_filter);
        sortText = rootView.findViewById(R.id.sort);

        mainList = rootView.findViewById(R.id.main_list);
        selectionView = rootView.findViewById(R.id.selection);
        // In search mode with no keyword yet, the recommendation layer replaces the filter bar.
        // With a keyword, the filter bar is shown instead.
        if (fromSearch) {
            searchRecommendLayer = rootView.findViewById(R.id.search_recommend_layer);
            searchRecommendJobItem = rootView.findViewById(R.id.search_recommend_job_item);
            searchRecommendJobLayout = rootView.findViewById(R.id.search_recommend_job_ll);
            if (StringUtils.isEmpty(searchKey)) {
                searchRecommendLayer.setVisibility(View.VISIBLE);
                selectionView.setVisibility(View.GONE);
            } else {
                if(this.searchRecommendLayer != null && this.searchRecommendLayer.getVisibility() == View.VISIBLE){
                    this.searchRecommendLayer.setVisibility(View.GONE);
                }
                if(selectionView.getVisibility() == View.GONE){
                    selectionView.setVisibility(View.VISIBLE);
                }
            }
        }
        defaultView = rootView.findViewById(R.id.default_view);
        emptyView = rootView.findViewById(R.id.empty);
        emptyView.setOnClickListener(new HomePageInternClickListener(this));

        dataLoadingLayout = rootView.findViewById(R.id.data_loading);
        animationImage = rootView.findViewById(R.id.animation_iv);
        // The background of animationImage must be an AnimationDrawable, or this cast fails.
        // showLoading and hideLoading start and stop this drawable.
        animationDrawable = (AnimationDrawable) animationImage.getBackground();
        mainList.setOnItemClickListener(new HomePageInternItemClickListener(this));

        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // Moves the pull-to-refresh spinner so it starts 45dp lower.
        refreshLayout.setProgressViewOffset(true, 0, ScreenUtil2.dp2px(context, 45));
        // A pull always reloads page 0, posted onto the UI thread.
        refreshLayout.setOnRefreshListener(() -> getActivity().runOnUiThread(() -> {
            pageIndex = 0;
            loadPractices();
        }));
        // Load-more advances to the next page before requesting it. The result handler appends the
        // rows because pageIndex is no longer 0.
        refreshLayout.setOnLoadListener(() -> {
                pageIndex++;
                loadPractices();
        });

        cityLayout.setOnClickListener(new HomePageInternCityFilterClickListener(this));
        categoryLayout.setOnClickListener(new HomePageInternCategoryClickListener(this));
        filterLayout.setOnClickListener(new HomePageInternFilterClickListener(this));
        sortLayout.setOnClickListener(new HomePageInternSortClickListener(this));
    }

    /**
     * The empty view's button path reloads filter options as well as the list.
     */
    final void onEmptyViewClick(View view) {
        refreshAll();
    }

    /**
     * Example: a tap on the third row (position 2) tracks the ids (first, second, 1003) and sends
     * the event "C0340003" before opening the detail route. The first two ids come from the
     * arguments when both are positive, otherwise from the fixed pair 1040/1001.
     */
    final void onPracticeItemClick(AdapterView parent, View view, int position, long id) {
        PracticesMode practiceMode = (PracticesMode) parent.getAdapter().getItem(position);
        if (practiceMode!=null) {
            EventEntity.EventBuider builder = new EventEntity.EventBuider().setBusinessId(practiceMode.getPracticeId());
            if(firstPositionId > 0 && secondPositionId > 0){
                builder = builder.setThreePositionId(firstPositionId, secondPositionId, 1000L + position + 1L);
            }else{
                builder = builder.setThreePositionId(1040L, 1001L, 1000L + position + 1L);
            }
            EventStatistics.statisticInternalNewEventActionC(builder.builder(), true);
            String eventID = "C034" + String.format(Locale.getDefault(),"%04d",position+1);
            StatisticsUtil.simpleStatisticsInternIdAction(context, eventID,practiceMode.getPracticeId());
            RouteNavigator.newInstance("/jobs/interdetail").withLong("practiceId", practiceMode.getPracticeId()).navigation(context);
        }
    }

    /**
     * Without a network connection, no request is made and the error view with the retry button is
     * shown.
     */
    private void loadPractices() {
        //判断是否有网络连接
        if (!NetworkUtil2.isNetWork(context)) {
            hideLoading();
            showLoadError();
        } else {
            // The builders are reused, so they are emptied before each rebuild. Otherwise old keys
            // would stay in the request.
            if (cycleParam == null) {
                cycleParam = new StringBuilder();
            } else {
                cycleParam.delete(0, cycleParam.length());
            }

            // Example: cycleFilters ["1","99","2"] becomes "1,2,", and the trailing comma is
            // removed below to give "1,2". An empty or null list leaves the text empty.
            if (cycleFilters != null && cycleFilters.size() > 0) {
                for (int i = 0; i < cycleFilters.size(); i++) {
                    if (!cycleFilters.get(i).equals("99"))
                        cycleParam.append(cycleFilters.get(i)).append(",");
                }
            }
            // Removes only the final comma. The length check keeps lastIndexOf from returning -1
            // on an empty builder.
            if (cycleParam.length() > 0)
                cycleParam.deleteCharAt(cycleParam.lastIndexOf(","));

            if (workDayParam == null) {
                workDayParam = new StringBuilder();
            } else {
                workDayParam.delete(0, workDayParam.length());
            }

            if (workDayFilters != null && workDayFilters.size() > 0) {
                for (int i = 0; i < workDayFilters.size(); i++) {
                    if (!workDayFilters.get(i).equals("99"))
                        workDayParam.append(workDayFilters.get(i)).append(",");
                }
            }
            if (workDayParam.length() > 0)
                workDayParam.deleteCharAt(workDayParam.lastIndexOf(","));

            // A new task is created for each load, because an AsyncTask instance can run only
            // once.
            InternListTask practiceListTask = new InternListTask();
            practiceListTask.execute(new String[0]);
        }
    }

    /**
     * The four tab handlers below are reached through the listener objects set in initViews.
     */
    final void onCityFilterClick(View view) {
        toggleCityPopup();
    }

    final void onPositionFilterClick(View view) {
        togglePositionPopup();
    }

    final void onFilterClick(View view) {
        toggleFilterPopup();
    }

    final void onSortClick(View view) {
        toggleSortPopup();
    }

    /**
     * When region data is not loaded yet, a toast is shown and the load is started again. The user
     * has to tap again after it finishes, and the popup is not opened this time.
     */
    private void toggleCityPopup() {
        if (RegionCache.regionProvinces == null || RegionCache.regionProvinces.size() < 1) {
            ToastUtil.showCustomizeToast(context, "请等待数据加载完成");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null)
                        RegionCache.regionProvinces = LocalFileUtil.getAssetsRegion(getContext().getApplicationContext());
                }
            }).start();
            return;
        }

        // Each popup is built on first use and then reused, so its contents reflect the data
        // present when it was first built.
        if (cityPopup == null) {
            createCityPopup();
        }

        if (cityPopup.isShowing()) {
            dismissPopup(cityPopup);
        } else {
            popupTab = 3;
            highlightTab(popupTab);
            showPopup(cityPopup, selectionView);
        }
    }

    /**
     * Position categories come from the filter data. Until those arrive, the popup cannot be built
     * and only a toast appears.
     */
    private void togglePositionPopup() {
        if (CollectionUtil.isEmpty(industryPositions)) {
            ToastUtil.showCustomizeToast(context, "请等待数据加载完成");
            return;
        }

        if (positionPopup == null) {
            createPositionPopup();
        }

        if (positionPopup.isShowing()) {
            dismissPopup(positionPopup);
        } else {
            popupTab = 0;
            highlightTab(popupTab);
            showPopup(positionPopup, selectionView);
            StatisticsUtil.simpleStatisticsAction(context, "C0520001");
        }
    }

    private void toggleFilterPopup() {
        if (filterPopup == null) {
            createFilterPopup();
        }

        if (filterPopup.isShowing()) {
            dismissPopup(filterPopup);
        } else {
            popupTab = TAB_FILTER;
            highlightTab(popupTab);
            showPopup(filterPopup, selectionView);
            StatisticsUtil.simpleStatisticsAction(context, "C0520003");
        }
    }

    /**
     * Returns silently while no sort rules are loaded.
     */
    private void toggleSortPopup() {
        if (sortModes == null || sortModes.size() <= 0) {
            return;
        }

        if (sortPopup == null) {
            createSortPopup();
        }

        if (sortPopup.isShowing()) {
            dismissPopup(sortPopup);
        } else {
            popupTab = 2;
            highlightTab(popupTab);

            // The adapter is attached on the first opening. Later openings reuse it and pass
            // sortName so the current rule is marked.
            if (sortAdapter == null) {
                sortAdapter = new ChineseModeAdapter(context, sortModes);
                sortList.setAdapter(sortAdapter);
            } else {
                sortAdapter.setData(sortModes, sortName);
            }
            showPopup(sortPopup, selectionView);
        }
    }

    private void showPopup(PopupWindow popup, View selection) {
        PopupHelper.showPopwindow(popup, selection, context);
    }

    /**
     * Safe to call with null or with a popup already closed. The content background is cleared
     * before the popup closes.
     */
    private void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (popupWindow.getContentView() != null) {
                popupWindow.getContentView().setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Tab 0 is the position tab, whose text later shows the chosen position name. The filter tab
     * puts its icon on the left; the other tabs show an up arrow on the right. Unknown values
     * change nothing.
     */
    private void highlightTab(int tab) {
        switch (tab) {
            case TAB_TITLE_TIME:
                titleTimeText.setTextColor(getResources().getColor(R.color.height_green));
                titleTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            case TAB_FILTER:
                filterText.setTextColor(getResources().getColor(R.color.height_green));
                filterText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.search_filter_icon_selected),
                        null, null, null);
                break;
            case 2:
                sortText.setTextColor(getResources().getColor(R.color.height_green));
                sortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            case 3:
                cityText.setTextColor(getResources().getColor(R.color.height_green));
                cityText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.search_up_selected), null);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors highlightTab, giving the gray text and down-arrow or plain filter icon back to the
     * same tab. The popups' dismiss listeners call it with popupTab.
     */
    private void resetTab(int tab) {
        switch (tab) {
            case TAB_TITLE_TIME:
                titleTimeText.setTextColor(getResources().getColor(R.color.gray6));
                titleTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            case TAB_FILTER:
                filterText.setTextColor(getResources().getColor(R.color.gray6));
                filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_filter_icon), null, null, null);
                break;
            case 2:
                sortText.setTextColor(getResources().getColor(R.color.gray6));
                sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            case 3:
                cityText.setTextColor(getResources().getColor(R.color.gray6));
                cityText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_down_normal), null);
                break;
            default:
                break;
        }
    }

    /**
     * leftList and rightList are fields that createPositionPopup also assigns. The dismiss
     * listener scrolls whichever lists those fields hold at dismiss time.
     */
    private void createCityPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.mulpopup_layout, null);
        leftList = view.findViewById(R.id.pop_listview_left);
        rightList = view.findViewById(R.id.pop_listview_right);
        LinearLayout empty = view.findViewById(R.id.muldiss_ll);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismissPopup(cityPopup);
            }
        });
        // The popup is created with MATCH_PARENT and then sized to the measured screen. The
        // transparent area outside the lists is the muldiss_ll layout, which closes it.
        cityPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopup.setFocusable(true);
        cityPopup.setOutsideTouchable(true);
        cityPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        cityPopup.setHeight(ScreenUtil2.getScreenHeight(context));
        cityPopup.setWidth(ScreenUtil2.getScreenWidth(context));
        cityPopup.setAnimationStyle(R.style.popup_filter_top);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                leftList.setSelection(0);
                rightList.setSelection(0);
                resetTab(popupTab);
            }
        });

        // 一级地区
        FirstLevelListAdapter provinceAdapter = new FirstLevelListAdapter(context, RegionCache.regionProvinces);
        leftList.setAdapter(provinceAdapter);
        // 二级地区
        if (RegionCache.regionProvinces.get(0).towns == null) {
            RegionCache.regionProvinces.get(0).towns = new ArrayList<>();
        }
        RightListAdapter townAdapter = new RightListAdapter(context, RegionCache.regionProvinces.get(0).towns);
        rightList.setAdapter(townAdapter);
        // 事件
        leftList.setOnItemClickListener(new HomePageInternItemWithHolderAltClickListener(this,townAdapter));
        rightList.setOnItemClickListener(new HomePageInternItemWithEntryAltClickListener(this,provinceAdapter));
    }

    /**
     * Tapping the province that is already highlighted only sets the flag and redraws nothing. A
     * different province with towns gets highlighted and its towns load into the right list.
     */
    final void onCityProvinceClick(RightListAdapter townAdapter, AdapterView parent, View view, int position, long id) {
        List<RegionTownsBean> list = RegionCache.regionProvinces.get(position).towns;
        // A province with no towns is chosen directly: the popup closes, its name is shown and the
        // list reloads from page 0 for its id.
        if (list == null || list.size() == 0) {
            dismissPopup(cityPopup);
            cityText.setText(RegionCache.regionProvinces.get(position).provinceName);
            specifiedTownId = RegionCache.regionProvinces.get(position).provinceId;
            reloadFromStart();
        } else {
            FirstLevelListAdapter adapter = (FirstLevelListAdapter) parent.getAdapter();
            if (adapter.getSelectedPosition() == position) {
                townSelectionChanged = false;
            } else {
                townSelectionChanged = true;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                townAdapter.setData(RegionCache.regionProvinces.get(position).towns);
                townAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Example: with the third province highlighted (index 2) and position 1 tapped, the request
     * uses the second town of that province. The local cityId shadows the field, so the field
     * keeps the city id read from DBUtil.
     */
    final void onCityTownClick(FirstLevelListAdapter provinceAdapter,AdapterView parent,View view,int position,long id){
            dismissPopup(cityPopup);

            // The town position is relative to the province currently highlighted in the left list,
            // not the one first shown.
            int provinceIndex = provinceAdapter.getSelectedPosition();
            int cityId = RegionCache.regionProvinces.get(provinceIndex).towns.get(position).townId;

            // 更新状态
            RightListAdapter townAdapter = (RightListAdapter) parent.getAdapter();
            townSelectionChanged = false;
            townAdapter.setSelectedPosition(position);
            townAdapter.notifyDataSetChanged();
            // The spinner stays visible until getInternListResult clears it.
            refreshLayout.setRefreshing(true);

            // 更新筛选城市
            cityText.setText(RegionCache.regionProvinces.get(provinceIndex).towns.get(position).townName);

            // 加载数据
            specifiedTownId = cityId;
            reloadFromStart();
    }

    /**
     * positionFirsts holds the same list object as industryPositions. togglePositionPopup has
     * already checked that it is not empty, so get(0) below has an element.
     */
    private void createPositionPopup() {
        positionFirsts = industryPositions;

        View view = LayoutInflater.from(context).inflate(R.layout.mulpopup_layout, null);
        leftList = view.findViewById(R.id.pop_listview_left);
        rightList = view.findViewById(R.id.pop_listview_right);
        LinearLayout empty = view.findViewById(R.id.muldiss_ll);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (positionPopup != null) {
                    dismissPopup(positionPopup);
                }
            }
        });
        positionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        positionPopup.setFocusable(true);
        positionPopup.setOutsideTouchable(true);
        positionPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        positionPopup.setHeight(ScreenUtil2.getScreenHeight(context));
        positionPopup.setWidth(ScreenUtil2.getScreenWidth(context));
        positionPopup.setAnimationStyle(R.style.popup_filter_top);
        positionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                leftList.setSelection(0);
                rightList.setSelection(0);
                resetTab(popupTab);
            }
        });

        // 一级职位
        FirstLevelListAdapter positionAdapter = new FirstLevelListAdapter(context, positionFirsts);
        leftList.setAdapter(positionAdapter);
        // 二级职位
        positionSeconds = new ArrayList<>();
        if(positionFirsts.get(0)!=null && positionFirsts.get(0).getPositions()!=null)
        positionSeconds.addAll(positionFirsts.get(0).getPositions());
        RightListAdapter townAdapter = new RightListAdapter(context, positionSeconds);
        rightList.setAdapter(townAdapter);
        // 事件
        leftList.setOnItemClickListener(new HomePageInternItemWithHolderClickListener(this,townAdapter));
        rightList.setOnItemClickListener(new HomePageInternItemWithEntryClickListener(this,positionAdapter));
    }

    /**
     * selectedPositionName is updated on every tap, even when the tap only highlights. A category
     * without children closes the popup and searches with its key and a position id of 0. Tapping
     * the highlighted category again does nothing more.
     */
    final void onPositionFirstClick(RightListAdapter townAdapter,AdapterView parent,View view,int position,long id){
            List<InternSecondBean> list = positionFirsts.get(position).getPositions();
            selectedPositionName = positionFirsts.get(position).getChinese();
            if (list == null || list.size() == 0) {
                dismissPopup(positionPopup);
                searchByPosition(positionFirsts.get(position).getKey(), 0);
            } else {
                FirstLevelListAdapter adapter = (FirstLevelListAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() != position) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    //重绘二级
                    refreshSecondList(list,townAdapter);
                }
            }
    }

    /**
     * The second-level item is found through the highlighted first-level index, not through the
     * list first shown. The title only changes when the position name is not empty, and the search
     * uses the parent's key with the child's id.
     */
    final void onPositionSecondClick(FirstLevelListAdapter positionAdapter,AdapterView parent,View view,int position,long id){
            dismissPopup(positionPopup);

            int firstIndex = positionAdapter.getSelectedPosition();
            String key = positionFirsts.get(firstIndex).getKey();
            InternSecondBean positionChild = positionFirsts.get(firstIndex).getPositions().get(position);
            if (positionChild != null) {
                int positionIdH5 = positionChild.getPositionId();
                // 更新状态
                RightListAdapter townAdapter = (RightListAdapter) parent.getAdapter();
                townAdapter.setSelectedPosition(position);
                townAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(true);

                if(!TextUtils.isEmpty(positionChild.getPositionName())){
                    titleTimeText.setText(positionChild.getPositionName());
                }
                searchByPosition(key, positionIdH5);
                StatisticsUtil.simpleStatisticsAction(context, "C0520002");
            }
    }

    /**
     * The selection lists are created before buildFilterTags runs, because that method adds the
     * "ALL" defaults into them. Tag rows are only built when their option lists have loaded by the
     * time the popup is first created.
     */
    private void createFilterPopup() {
        if (workDayFilters == null) {
            workDayFilters = new ArrayList<>();
        }
        if (cycleFilters == null) {
            cycleFilters = new ArrayList<>();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.intern_filter_popup_view, null);
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        filterPopup.setAnimationStyle(R.style.popup_filter_top);
        filterPopup.setOnDismissListener(() -> resetTab(popupTab));
        //透明区
        LinearLayout empty = view.findViewById(R.id.filter_dis_ll);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismissPopup(filterPopup);
            }
        });

        workDayLayout = view.findViewById(R.id.work_day_ll);
        workTimeLayout = view.findViewById(R.id.work_time_ll);

        if (workDayModes != null && workDayModes.size() > 0) {
            workDayLayout.removeAllViews();
            workDayLayout.addView(buildFilterTags(workDayModes, 0));
        }

        if (cycleModes != null && cycleModes.size() > 0) {
            workTimeLayout.removeAllViews();
            workTimeLayout.addView(buildFilterTags(cycleModes, 1));
        }
        // The reset button clears all tags and rebuilds both blocks. Since the lists are now
        // empty, the rebuild marks the "ALL" options as selected again. No request is sent until
        // the user confirms. The cycle reset sits inside the work-day null check.
        view.findViewById(R.id.cancel_confirm_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (workDayModes != null) {
                    for (ChineseMode mode : workDayModes) {
                        mode.setSelected(false);
                    }
                    workDayFilters.clear();
                    workDayLayout.removeAllViews();
                    workDayLayout.addView(buildFilterTags(workDayModes, 0));

                    for (ChineseMode mode : cycleModes) {
                            mode.setSelected(false);
                    }
                    cycleFilters.clear();
                    workTimeLayout.removeAllViews();
                    workTimeLayout.addView(buildFilterTags(cycleModes, 1));

                    StatisticsUtil.simpleStatisticsAction(context, "C0520005");
                }
            }
        });
        // The confirm button closes the popup and reloads page 0 with the tags now selected.
        view.findViewById(R.id.confirm_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismissPopup(filterPopup);
                refreshLayout.setRefreshing(true);
                pageIndex = 0;
                loadPractices();
                StatisticsUtil.simpleStatisticsAction(context, "C0520004");
            }
        });
    }

    /**
     * The list adapter is not set here; toggleSortPopup attaches it before the popup is first
     * shown.
     */
    private void createSortPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.jianzhi_sort_popup_list, null);
        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout empty = view.findViewById(R.id.diss_ll);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismissPopup(sortPopup);
            }
        });
        sortList = view.findViewById(R.id.mlist);

        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        sortPopup.setAnimationStyle(R.style.popup_filter_top);
        sortPopup.setOnDismissListener(() -> resetTab(popupTab));

        sortList.setOnItemClickListener(new HomePageInternAltItemClickListener(this));
    }

    /**
     * Example: the first rule (position 0) sends "C0520006", and the second sends "C0520007". The
     * chosen key is then requested from page 0.
     */
    final void onSortItemClick(AdapterView parent, View view, int position, long id) {
        dismissPopup(sortPopup);
        sortName = sortModes.get(position).getChinese();
        sortKey = sortModes.get(position).getKey();
        sortText.setText(sortName);

        pageIndex = 0;
        refreshLayout.setRefreshing(true);

        String eventId = "C052" + String.format(Locale.getDefault(), "%04d", position + 6);
        StatisticsUtil.simpleStatisticsAction(context, eventId);

        loadPractices();
    }

    /**
     * Replaces the contents of the list object the adapter already holds, then notifies the
     * adapter.
     */
    private void refreshSecondList(List<InternSecondBean> list,RightListAdapter townAdapter) {
        positionSeconds.clear();
        positionSeconds.addAll(list);
        townAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the position filter that the next InternListTask reads, then restarts from page 0.
     */
    private void searchByPosition(String positionKey, int positionId) {
        this.positionKey = positionKey;
        this.positionId = positionId;

        pageIndex = 0;
        loadPractices();
    }

    private void reloadFromStart() {
        pageIndex = 0;
        loadPractices();
    }
    /**
     * Request code 200 is handled only when the stored city id changed. A change resets the region
     * to the new city, reloads the list and fetches filter options again. Every other code goes to
     * UMShareAPI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 200) {
                if (cityId == DBUtil.getCityId(context)) {
                    return;
                }
                cityId = DBUtil.getCityId(context);
                specifiedTownId = cityId;
                reloadFromStart();
                FilterDataTask filterDataTask = new FilterDataTask();
                filterDataTask.execute(new String[0]);
            } else {
                UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
    }
    ////////////////初始化加载相关
    private void refreshAll() {
            //判断是否有网络连接
            if (!NetworkUtil2.isNetWork(context))
                return;
            FilterDataTask filterDataTask = new FilterDataTask();
            filterDataTask.execute(new String[0]);
            showLoading();
            loadPractices();
    }
    /**
     * The list container and defaultView replace each other. Every state method below sets both,
     * so only one of them is visible.
     */
    private void showList() {
            refreshLayout.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
            hideLoading();
    }
    /**
     * Any pull spinner is stopped because the full-screen animation takes its place until the
     * result handler calls hideLoading.
     */
    private void showLoading() {
            animationDrawable.start();
            dataLoadingLayout.setVisibility(View.VISIBLE);

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.GONE);
    }
    private void hideLoading() {
            if (animationDrawable != null)
                animationDrawable.stop();
            dataLoadingLayout.setVisibility(View.GONE);
    }
    /**
     * The closed-city state only changes the title, so the empty view keeps whatever image and
     * button it last had.
     */
    private void showCityClosed() {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
            emptyView.setTitle("此城市暂未开通");
    }

    /**
     * The empty state hides the retry button. The error state below shows it, and the button leads
     * back to refreshAll.
     */
    private void showEmptyState() {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setVisibility(View.GONE);
            emptyView.setImage(R.drawable.no_sign_img);
            emptyView.setTitle(getString(R.string.have_no_intern));
            emptyView.showButton(false);
            defaultView.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setVisibility(View.GONE);
            emptyView.setImage(R.drawable.no_connect_img);
            emptyView.setTitle("");
            emptyView.setButtonText("加载失败，再试试");
            emptyView.showButton(true);
            defaultView.setVisibility(View.VISIBLE);
    }
    /**
     * Lays tags in rows of equal-width cells, each a quarter of the screen width minus 24dp.
     * Example: on a 1080px screen where 24dp is 72px, each cell is 252px, four tags fill 1008px
     * and the fifth starts a new row. Every row except one added to an empty block gets a 15dp top
     * margin, and the last row is added when the counter reaches the list size.
     */
    private View buildFilterTags(List<ChineseMode> list, int filterType) {
        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout childLayout = new LinearLayout(context);
        float itemwidth = 0;
        float curitemwidth = 0;
        float screenwidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 24);

        curitemwidth = (int) screenwidth / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) curitemwidth, ScreenUtil2.dp2px(context, 25));
        LinearLayout.LayoutParams childparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        childparams.setMargins(0, ScreenUtil2.dp2px(context, 15), 0, 0);

        int i = 0;
        for (final ChineseMode mode : list) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.intern_filter_box, null);
            final TextView text = layout.findViewById(R.id.gray_button_text);
            // filterType 0 uses the work-day selection and 1 uses the cycle selection. An empty
            // selection makes the option keyed "ALL" selected, so a fresh block always starts with
            // that option chosen.
            if (filterType == 0) {
                if (mode.getKey().equals("ALL") && workDayFilters.size() == 0) {
                    mode.setSelected(true);
                    workDayFilters.add(mode.getKey());
                }
            } else {
                if (mode.getKey().equals("ALL") && cycleFilters.size() == 0) {
                    mode.setSelected(true);
                    cycleFilters.add(mode.getKey());
                }
            }
            if (mode.isSelected()) {
                text.setTextColor(context.getResources().getColor(R.color.white));
                text.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
            } else {
                text.setTextColor(context.getResources().getColor(R.color.gray6));
                text.setBackgroundResource(R.drawable.white_round_solid_bg_50);
            }
            text.setText(mode.getChinese());
            layout.setTag(mode);
            itemwidth += curitemwidth;
            if (screenwidth >= itemwidth) {
                childLayout.addView(layout, params);
            } else {
                if (parentLayout.getChildCount() > 0)
                    childLayout.setLayoutParams(childparams);
                parentLayout.addView(childLayout);
                childLayout = new LinearLayout(context);
                childLayout.addView(layout, params);
                itemwidth = curitemwidth;
            }
            i++;
            if (list.size() == i) {
                childLayout.setLayoutParams(childparams);
                parentLayout.addView(childLayout);
            }
            // Tapping a selected tag deselects it and removes its key. Tapping an unselected tag
            // selects it and adds its key. The changes are kept in the option objects and the key
            // lists, which loadPractices reads on the next request.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    if (mode.isSelected()) {
                        mode.setSelected(false);
                        if (filterType == 0) {
                            workDayFilters.remove(mode.getKey());
                        } else {
                            cycleFilters.remove(mode.getKey());
                        }
                        text.setTextColor(context.getResources().getColor(R.color.gray6));
                        text.setBackgroundResource(R.drawable.white_round_solid_bg_50);
                    } else {
                        mode.setSelected(true);
                        text.setTextColor(context.getResources().getColor(R.color.white));
                        text.setBackgroundResource(R.drawable.green_round_solid_bg_v44_50);
                        if (filterType == 0) {
                            if (workDayFilters == null) {
                                workDayFilters = new ArrayList<>();
                            }
                            workDayFilters.add(mode.getKey());
                            //若选中“不限”，其他取消
                            if (mode.getChinese().equals("不限") && workDayFilters.size() > 1) {
                                for (Object item : list) {
                                    if (item instanceof ChineseMode && !((ChineseMode) item).getChinese().equals("不限")) {
                                        ((ChineseMode) item).setSelected(false);
                                        workDayFilters.remove(((ChineseMode) item).getKey());
                                    }
                                }

                                workDayLayout.removeAllViews();
                                workDayLayout.addView(buildFilterTags(list, 0));
                            }
                            // If the keys hold "99" together with anything else, the option
                            // labelled 不限 is deselected and the block is rebuilt the same way.
                            if (workDayFilters.contains("99") && workDayFilters.size() > 1) {
                                for (Object item : list) {
                                    if (item instanceof ChineseMode && ((ChineseMode) item).getChinese().equals("不限")) {
                                        ((ChineseMode) item).setSelected(false);
                                        workDayFilters.remove(((ChineseMode) item).getKey());
                                    }
                                }

                                workDayLayout.removeAllViews();
                                workDayLayout.addView(buildFilterTags(list, 0));
                            }
                        } else {
                            if (cycleFilters == null) {
                                cycleFilters = new ArrayList<>();
                            }
                            cycleFilters.add(mode.getKey());
                            //若选中“不限”，其他取消
                            if (mode.getChinese().equals("不限") && cycleFilters.size() > 1) {
                                for (Object item : list) {
                                    if (item instanceof ChineseMode && !((ChineseMode) item).getChinese().equals("不限")) {
                                        ((ChineseMode) item).setSelected(false);
                                        cycleFilters.remove(((ChineseMode) item).getKey());
                                    }
                                }

                                workTimeLayout.removeAllViews();
                                workTimeLayout.addView(buildFilterTags(list, 1));
                            }
                            if (cycleFilters.contains("99") && cycleFilters.size() > 1) {
                                for (Object item : list) {
                                    if (item instanceof ChineseMode && ((ChineseMode) item).getChinese().equals("不限")) {
                                        ((ChineseMode) item).setSelected(false);
                                        cycleFilters.remove(((ChineseMode) item).getKey());
                                    }
                                }

                                workTimeLayout.removeAllViews();
                                workTimeLayout.addView(buildFilterTags(list, 1));
                            }
                        }
                    }
                    // 显示筛选条件
                    if (cycleFilters != null) {
                        Log.i("SelectedFilterCondition", "filterCycleArray ## " + cycleFilters.toString());
                    }
                    if (workDayFilters != null) {
                        Log.i("SelectedFilterCondition", "filterWorkDayArray ## " + workDayFilters.toString());
                    }
                }
            });
        }
        //添加进tags
        return parentLayout;
    }
    /**
     * Wraps hot-word tags by measured width, not fixed cells. Example: 100px of text, 20px padding
     * on each side, a four-character word at scaleX 1 adding 3 and 10px margins on each side come
     * to 163px. A tag that would pass the screen width minus 16dp starts a new row.
     */
    private View buildHotWordTags(final List<SearchHotWordBean> tagList) {
        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtil2.dp2px(context, 8);
        parentLayout.setPadding(padding, 0, padding, 0);

        LinearLayout childLayout = new LinearLayout(context);
        float itemwidth = 0;
        float curitemwidth = 0;
        float screenwidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 16);
        for (int ii = 0; ii < tagList.size(); ii++) {
            final SearchHotWordBean item = tagList.get(ii);
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_hotgrid_item, null);
            TextView textView = itemLayout.findViewById(R.id.tv_name);
            textView.setText(item.getKeywords());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    // A tap only acts when the host activity implements SearchBarView. It then
                    // fills the search box and runs the search.
                    if (context instanceof SearchBarView) {
                        StatisticsUtil.simpleStatisticsAction(context, "C0420004");
                        ((SearchBarView) context).setSearchText(item.getKeywords());
                        ((SearchBarView) context).searchNow(item.getKeywords());
                    }
                }
            });
            curitemwidth = TextHelper.GetAllTextViewWidth(textView) + textView.getPaddingLeft() + textView.getPaddingRight();
            curitemwidth = curitemwidth + (item.getKeywords().length() - 1) * textView.getScaleX();
            curitemwidth += ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin;
            itemwidth += curitemwidth;
            if (screenwidth >= itemwidth) {
                childLayout.addView(itemLayout);
            } else {
                parentLayout.addView(childLayout);
                childLayout = new LinearLayout(context);
                childLayout.addView(itemLayout);
                itemwidth = curitemwidth;
            }
            if (tagList.size() - 1 == ii) {
                parentLayout.addView(childLayout);
            }
        }
        //添加进tags
        return parentLayout;
    }
    /**
     * The region id used for the list request, which is the chosen town or province rather than
     * the stored city.
     */
    public int getSpecifiedTownId() {
        return specifiedTownId;
    }

    /**
     * Reacts only when the stored city id differs from DBUtil's value. With extras, the city id
     * comes from the extras, and a missing value gives -1, which shows the closed state. Without
     * extras, the old id is kept and the list loads for it.
     */
    class CityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (cityId != DBUtil.getCityId(HomePageInternFragment.this.context)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    cityId = bundle.getInt("cityId", -1);
                }
                if (cityId == -1) {
                    showCityClosed();
                } else {
                    specifiedTownId = cityId;
                    loadPractices();
                }
            }
        }
    }
    /**
     * Sends one exposure event per received row, numbered across pages. Example: pageIndex 2 with
     * pageSize 10 gives the first row index 21 and the id "P0340021". It must run before pageIndex
     * changes.
     */
    private void reportPracticeExposure(List<PracticesMode> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<QTStatisticsBean> practiceList = new ArrayList<>();

        int index;
        for (int i = 0; i < list.size(); i++) {
            QTStatisticsBean bean = new QTStatisticsBean();
            bean.setPracticeId(list.get(i).getPracticeId());
            index = pageIndex * pageSize + i + 1;
            bean.setEventId("P034" + String.format(Locale.getDefault(), "%04d", index));
            practiceList.add(bean);
        }
        StatisticsUtil.simpleListStatisticsAction(context, practiceList);
    }
    /**
     * Registered in onCreateView on the fragment's context and removed in onDestroy. It listens to
     * the same action as CityChangeReceiver, so one broadcast always reloads page 0 here and may
     * also trigger that receiver.
     */
    BroadcastReceiver refreshReceiver = null;
    private void registerRefreshReceiver() {
            if (refreshReceiver == null) {
                refreshReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        pageIndex = 0;
                        loadPractices();
                    }
                };
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
                getContext().registerReceiver(refreshReceiver, mFilter);
            }
    }
    private void unregisterRefreshReceiver() {
            if (refreshReceiver != null) {
                if (getContext() != null)
                    getContext().unregisterReceiver(refreshReceiver);
                // Setting it to null lets registerRefreshReceiver register a fresh receiver later.
                refreshReceiver = null;
            }
    }

    /**
     * execute is always called with a String array, which is why the cast to String[] in
     * doInBackground succeeds. onPostExecute runs on the UI thread.
     */
    private class InternListTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return getInternListBackground((String[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            BaseResult result = (BaseResult) object;
            getInternListResult(result);
        }
         /**
          * Reads every filter field at the moment it runs. The request therefore uses the latest
          * sort, tags, position, keyword, region, page and refreshTime.
          */
         protected BaseResult getInternListBackground(String... objects) {
            return NotificationSender.getInstance().getInternListNew(context,
                        sortKey,
                        cycleParam.toString(),
                        workDayParam.toString(),
                        positionId, positionKey, pageIndex, pageSize,
                        searchKey, specifiedTownId, refreshTime);
        }
        /**
         * Both spinners are cleared first. A null or failed result shows a toast and then the
         * error view. The isAdded checks skip view changes once the fragment has left its
         * activity.
         */
        protected void getInternListResult(BaseResult result) {
            hideLoading();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }

            if (null == result) {//判断返回数据是否为空
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.connect_server_fail_retry));
                if (!isAdded()) {
                    return;
                }
                showLoadError();//加载错误状态
            } else if (!result.isSuccess()) {//判断返回是否成功
                ToastUtil.showCustomizeToast(context, "" + result.getErrMsg());
                if (!isAdded()) {
                    return;
                }
                showLoadError();//加载错误状态
            } else {
                // A response that parses to null disables load-more and shows the empty state.
                PracticeMode practiceMode = result.toObject(PracticeMode.class);
                if (null == practiceMode) {//判断转成的对象是否为空
                    refreshLayout.setPullLoadEnable(false);
                    if (!isAdded()) {
                        return;
                    }
                    showEmptyState();
                } else {
                    // Kept for the next request, whatever rows this page held.
                    refreshTime = practiceMode.refreshTime;
                    if (null != practiceMode.getPracticeVOs() && practiceMode.getPracticeVOs().size() != 0) {
                        if (null == practiceAdapter) {
                            practiceAdapter = new PracticeAdapter(context, true);
                            mainList.setAdapter(practiceAdapter);
                        }
                        // Page 0 replaces the rows and sets the tracking ids, using the argument
                        // ids when both are positive or 1040/1001 otherwise. Later pages are added
                        // to the adapter's own list.
                        if (0 == pageIndex) {
                            practiceAdapter.setPracticesModeList(practiceMode.getPracticeVOs());
                            TrackPositionIdEntity entity ;
                            if(firstPositionId > 0 && secondPositionId > 0){
                                entity = new TrackPositionIdEntity(firstPositionId, secondPositionId);
                            }else{
                                entity = new TrackPositionIdEntity(1040L, 1001L);
                            }
                            practiceAdapter.setPositionIdEntity(entity);
                        } else {
                            practiceAdapter.getPracticesModeList().addAll(practiceMode.getPracticeVOs());
                        }
                        practiceAdapter.notifyDataSetChanged();

                        reportPracticeExposure(practiceMode.getPracticeVOs());
                        practices = practiceAdapter.getPracticesModeList();

                        // Example: with 25 postings in total, page 1 returning 10 rows makes 20,
                        // which is below 25, so load-more stays on. Page 2 returning 5 rows makes
                        // 25, so load-more turns off.
                        int allCount = practiceMode.getTotalCount();
                        int currentCount = pageSize * pageIndex + practiceMode.getPracticeVOs().size();
                        if (allCount > currentCount) {
                            refreshLayout.setPullLoadEnable(true);
                        } else {
                            refreshLayout.setPullLoadEnable(false);
                        }
                        showList();
                    } else {
                        refreshLayout.setPullLoadEnable(false);
                        if (0 == pageIndex) {
                            if (!isAdded()) {
                                return;
                            }
                            showEmptyState();
                        } else {
                            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));

                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches filter and sort options. It is started from onResume when no saved copy is complete,
     * after a city change, and from refreshAll.
     */
    private class FilterDataTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return handlerBackground((String[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            BaseResult result = (BaseResult) object;
            handlerResult(result);
        }

        protected BaseResult handlerBackground(String... objects) {
            return NotificationSender.getInstance().getInternFilter(context);
        }

        /**
         * Only a successful result replaces the four option lists and saves them for the next
         * onResume. Popups already built keep the options they were created with. A failed or null
         * result leaves the existing lists unchanged.
         */
        protected void handlerResult(BaseResult result) {
            if (result != null && result.isSuccess()) {
                filterData = result.toObject(InternFilterBean.class);
                cycleModes = filterData.getPracticeCycles();
                sortModes = filterData.getPracticeSortRules();
                workDayModes = filterData.getPracticeWorkDays();
                industryPositions = filterData.getIndustryPosition();
                LocalFileUtil.saveInternFilterData(context, filterData);
            }
        }
    }

}
