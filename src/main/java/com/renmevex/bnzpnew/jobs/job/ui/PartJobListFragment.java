/*
 * Shows a paged list of jobs and link items below three list headers: a channel-icon row, a
 * divider and an inline filter bar. A floating copy of the filter bar appears once the inline one
 * scrolls away. loadData turns the filter fields into comma-separated id strings, runs
 * WorkListTask for the page in pageIndex, and fetches the channel icons in parallel. On a first,
 * unfiltered page, the icon response also triggers a class-list request; its result fills the
 * filter data and calls bindListeners. Refresh, load more, filter picks, onResume with needRefresh
 * and an update broadcast each set pageIndex and filterChanged before calling loadData. Each page
 * result is split into link and job lists, which number the exposure and click statistics.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.WorkListAdapter;
import com.renmevex.bnzpnew.jobs.job.component.FilterView;
import com.renmevex.bnzpnew.jobs.job.component.HeaderChannelView;
import com.renmevex.bnzpnew.jobs.job.component.HeaderDividerView;
import com.renmevex.bnzpnew.jobs.job.component.HeaderFilterView;
import com.renmevex.bnzpnew.jobs.job.entity.FilterData;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.component.pullrefresh.LoadMoreSmoothSwipeRefreshLayout;
import com.obdatix.common.component.pullrefresh.SmoothListView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;
import com.obdatix.common.entity.QTStatisticsBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PartJobListFragment extends BaseFragment {

    /**
     * Read in onResume. When it is true, the next resume resets every filter, reloads page 1 and
     * sets it back to false. Being static, it is shared by every instance of this fragment.
     */
    public static boolean needRefresh = false;

    private View rootView;
    private Context activity;
    private JobApplyApiService jobService;

    private SmoothListView listView;
    private LoadMoreSmoothSwipeRefreshLayout refreshLayout;

    private LinearLayout loadingLayout;
    public ImageView animationImageView;
    public AnimationDrawable loadingAnimation;

    /**
     * List index of the inline filter header, used as the scroll target and as the floating
     * threshold. It starts at 2. After each non-empty page it becomes the header count minus one,
     * so with three headers it stays 2.
     */
    private int filterPosition = 2;

    /**
     * True while the floating filterView copy is shown. Filter clicks only scroll the list when it
     * is false.
     */
    private boolean filterFloating = false;
    /**
     * Set by a click on the inline filter bar. Once scrolling shows the floating copy, the scroll
     * listener opens its panel at selectedFilterPosition and clears this flag.
     */
    private boolean pendingScrollToList = false;
    private int selectedFilterPosition = -1;

    private FilterView filterView;
    private HeaderFilterView filterHeaderView;
    private HeaderChannelView channelHeaderView;
    private HeaderDividerView dividerHeaderView;
    private List<WorkEntity> workList = new ArrayList<>();

    public static PartJobListFragment newInstance() {
        return new PartJobListFragment();
    }

    private WorkListAdapter workAdapter;

    private QtsEmptyView emptyView;
    private View defaultView;

    private int classLevel;
    private int classificationId;
    private String keyword;
    private String filterParam = "";
    private String workType = "";
    private String sortKey = "";
    private String filterValue = "";
    private List<String> filterTypeList = new ArrayList<>();
    /**
     * Sent with every list request. onWorkItemClick adds a label apply source only when it is not
     * "0". resetFilter sets it to an empty string.
     */
    private String applyType = "0";
    /**
     * Filter values keyed by filter; loadData joins every value except "0" into filterValueIds.
     */
    private HashMap<Integer, String> filterValueMap = new HashMap<>();

    /**
     * 1-based page number. Page 1 clears the cumulative lists and replaces workList; higher pages
     * append.
     */
    private int pageIndex = 1;
    /**
     * Count of link items (objectType 2) collected since the last page-1 load; it is subtracted in
     * the has-more-pages test.
     */
    private int jumpItemCount;
    private int pageSize = 20;
    /**
     * Sum of the result sizes since page 1, links included. It is reset to 0 on page 1 before the
     * has-more test.
     */
    private int loadedCount;
    private StringBuilder jobTypeIds;
    private StringBuilder filterValueIds;
    private boolean filterChanged = false;
    private FilterData filterData;

    /**
     * partJobList and jumpWorkList hold every job and link item since the last page-1 load and
     * give the 1-based click index. The pending lists hold only the latest page until its exposure
     * report clears them.
     */
    private List<WorkEntity> partJobList;
    private List<WorkEntity> pendingPartJobList;
    private List<WorkEntity> jumpWorkList;
    private List<WorkEntity> pendingJumpWorkList;

    /**
     * Header row found by the slow-scroll path and then reused; its top edge, in dp, decides
     * whether the floating filter shows.
     */
    private View filterAnchorView;
    private int filterViewTopMargin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept when the view is recreated, so data loading and
        // receiver registration run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_part_jab, container, false);
            initData();
            registerUpdateReceiver();
        }
        // A kept view may still belong to the previous container, and Android throws when a view
        // that has a parent is added again, so it is detached first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void initData() {
        bindViews();
        // When the city is not open nothing is requested; the first load then comes from onResume
        // with needRefresh, the update broadcast or the retry button.
        if (DBUtil.isCityOpen(activity)) {
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A forced refresh drops all filters, clears filterFloating and loads page 1 unfiltered,
        // so the class list and the listeners are fetched and bound again.
        if (needRefresh) {
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            resetFilter();
            pageIndex = 1;
            filterChanged = false;
            filterFloating = false;
            loadData();
            needRefresh = false;
        }
        if (listView.getFirstVisiblePosition() == 3) {
        }
    }


    private void bindViews() {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        listView = rootView.findViewById(R.id.listView);
        listView.setDivider(null);
        filterView = rootView.findViewById(R.id.real_filterView);
        loadingLayout = rootView.findViewById(R.id.data_loading);
        animationImageView = rootView.findViewById(R.id.animation_iv);
        loadingAnimation = (AnimationDrawable) animationImageView.getBackground();
        defaultView = rootView.findViewById(R.id.default_view);
        emptyView = rootView.findViewById(R.id.empty);
        emptyView.setOnClickListener(new PartJobListFragmentClickListener(this));

        if (channelHeaderView == null) {
            channelHeaderView = new HeaderChannelView(activity);
            channelHeaderView.fillView(new ArrayList<JumpEntity>(), listView);
        }

        if (dividerHeaderView == null) {
            dividerHeaderView = new HeaderDividerView(activity);
            dividerHeaderView.fillView("", listView);
        }

        if (filterHeaderView == null) {
            filterHeaderView = new HeaderFilterView(activity);
            filterHeaderView.fillView(new Object(), listView);
        }
    }

    /**
     * Called by PartJobListFragmentClickListener for the empty view; it reloads with the current
     * pageIndex and filters unchanged.
     */
    final void onRetryClick(View v) {
        showLoading();
        loadData();
    }

    private void loadData() {
        // Without a network connection no request starts, and the error view with its retry button
        // is shown.
        if (!NetworkUtil2.isNetWork(activity)) {
            hideLoading();
            showNetError();
        } else {
            // Example: filterValueMap values "3", "0", "5" give "3,5". The order follows HashMap
            // iteration, and an empty or all-"0" map gives an empty string.
            if (filterValueIds == null) {
                filterValueIds = new StringBuilder();
            } else {
                filterValueIds.delete(0, filterValueIds.length());
            }
            for (String value : filterValueMap.values()) {
                if (!value.equals("0")) {
                    filterValueIds.append(value).append(",");
                }
            }
            // Only the trailing comma is removed, leaving a plain comma-separated list.
            if (filterValueIds.length() > 0) {
                filterValueIds.deleteCharAt(filterValueIds.lastIndexOf(","));
            }

            if (jobTypeIds == null) {
                jobTypeIds = new StringBuilder();
            } else {
                jobTypeIds.delete(0, jobTypeIds.length()); //清空后叠加
            }
            // Example: filterTypeList "99", "2", "4" gives jobTypeIds "2,4", because "99" means no
            // limit and is left out of the request.
            if (filterTypeList.size() > 0) {
                for (int i = 0; i < filterTypeList.size(); i++) {
                    //如果99（不限）就不传，后台查数据库不加条件。
                    if (!filterTypeList.get(i).equals("99")) {
                        jobTypeIds.append(filterTypeList.get(i)).append(",");
                    }
                }
            }
            if (jobTypeIds.length() > 0) {
                jobTypeIds.deleteCharAt(jobTypeIds.lastIndexOf(","));
            }

            // requestWorkList reads sortKey, pageIndex, jobTypeIds, filterValueIds and the other
            // fields when it runs on the background thread, so they must all be set before this
            // call.
            new WorkListTask().execute();

            Map<String, String> params = new HashMap<>();
            params.put("type", "0");
            // The channel-icon request runs in parallel with the list task, and its result is
            // delivered on the main thread, where the header is updated.
            jobService.partJobListIcon(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(retrofit2.Response::body)
                    .subscribe(new BaseObserver<BaseResponse<ArrayList<JumpEntity>>>(getContext()) {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull BaseResponse<ArrayList<JumpEntity>> baseResponse) {
                            if (baseResponse != null && !CollectionUtil.isEmpty(baseResponse.getData())) {
                                handleJumpEntities(baseResponse.getData());
                            }

                            // The class list, and with it bindListeners, is requested only for a
                            // first page not caused by a filter change, and only when the icon
                            // request reaches onNext.
                            if (pageIndex == 1 && !filterChanged) {
                                // requestClassList is called directly on a plain thread. The
                                // result handler is posted to the list view so that it runs on the
                                // main thread; the AsyncTask itself is not executed here.
                                new Thread(() -> {
                                    WorkClassListTask classListTask = new WorkClassListTask();
                                    BaseResult baseResult = classListTask.requestClassList();

                                    listView.post(() -> classListTask.handleClassListResult(baseResult));
                                }).start();
                            }
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }
                    });
        }
    }

    private void handleJumpEntities(ArrayList<JumpEntity> jumpEntities) {
        // Clears the city-change flag and the loading view once the icons arrive. Only a non-empty
        // list is reported and shown in the channel header.
        SPUtil.setCityChange(activity, false);
        // 隐藏加载状态
        hideLoading();
        if (jumpEntities != null && jumpEntities.size() > 0) {
            reportJumpIconExposure(jumpEntities);
            channelHeaderView.setHeadIcon(jumpEntities);
        }
    }

    //设置事件监听器
    private void bindListeners() {
        // Wires refresh, load more, filter, scroll and item clicks. It is called from
        // handleClassListResult after each successful class-list load, so until the first such
        // load none of these handlers are set here.
        refreshLayout.setOnLoadListener(() -> {
            pageIndex++;
            filterChanged = false;
            loadData();
        });

        // Pull to refresh keeps every filter and restarts at page 1.
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            filterChanged = false;
            loadData();
        });

        // A click on the inline bar only records the tab and scrolls the bar to the top. The panel
        // opens later, in the scroll listener, once the floating copy shows.
        filterHeaderView.getFilterView().setOnFilterClickListener(position -> {
            selectedFilterPosition = position;
            pendingScrollToList = true;
            if (!filterFloating) {
                listView.smoothScrollToPositionFromTop(filterPosition, ScreenUtil2.dp2px(activity, 0));
            }
        });

        // The floating copy opens its panel at once, and it still scrolls the list if it was not
        // floating yet.
        filterView.setOnFilterClickListener(position -> {
            selectedFilterPosition = position;
            filterView.show(position);
            if (!filterFloating) {
                listView.smoothScrollToPositionFromTop(filterPosition, ScreenUtil2.dp2px(activity, 0));
            }
        });

        filterView.setOnItemCategoryClickListener((firstCategory, secondCategory) -> {
            // The title shows the first-level name when the second-level choice is "全部", otherwise
            // the second-level name. filterChanged makes the result jump back to the filter bar
            // and skips refetching the class list.
            filterHeaderView.setTvCategoryTitle("全部".equals(secondCategory.getName()) ? firstCategory.getName() : secondCategory.getName());
            classLevel = secondCategory.getClassLevel();
            classificationId = secondCategory.getClassificationId();
            pageIndex = 1;
            filterChanged = true;
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadData();
        });

        // Example: sortPosition 0 is reported as C0030001. The key becomes the sort sent with the
        // next request.
        filterView.setOnItemSortClickListener((sort, sortPosition) -> {
            reportFilterSortClick(sortPosition);
            filterHeaderView.setTvSortTitle(sort.getValue());
            sortKey = sort.getKey();
            pageIndex = 1;
            filterChanged = true;
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadData();
        });

        // The fragment takes the filter view's map and list objects as its own fields, and
        // loadData rebuilds the id strings from them.
        filterView.setOnItemFilterClickListener((filterValueMap, filterTypeList, filterValue, filterParam) -> {
            this.filterValueMap = filterValueMap;
            this.filterTypeList = filterTypeList;
            this.filterValue = filterValue;
            this.filterParam = filterParam;

            pageIndex = 1;
            filterChanged = true;
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadData();
        });

        // Pull and load more are driven by refreshLayout, so the list's own are turned off.
        listView.setRefreshEnable(false);
        listView.setLoadMoreEnable(false);
        listView.setHeaderDividersEnabled(false);
        refreshLayout.setOnScrollListener((scrollSpeedFast, view, firstVisibleItem, visibleItemCount, totalItemCount) -> {
            //检查表头头部的位置
                if (scrollSpeedFast) {
                    // A fast scroll decides by item index alone. With filterPosition 2 the
                    // threshold is 0, so every fast scroll shows the copy. When the copy is
                    // hidden, its panel is closed too.
                    if (firstVisibleItem >= filterPosition - 2) {
                        if (filterView.getVisibility() != View.VISIBLE) {
                            filterFloating = true;
                            filterView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (filterView.getVisibility() != View.GONE) {
                            filterFloating = false;
                            filterView.setVisibility(View.GONE);
                            filterView.hide();
                        }
                    }
                } else {
                    // The anchor is the child at filterPosition minus firstVisibleItem, because
                    // child indexes count from the first visible row. It is cached once found;
                    // while that child does not exist, the lookup repeats on later scrolls.
                    if (filterAnchorView == null) {
                        filterAnchorView = listView.getChildAt(filterPosition - firstVisibleItem);
                    }
                    if (filterAnchorView != null) {
                        filterViewTopMargin = ScreenUtil2.px2dp(activity, filterAnchorView.getTop());
                    }

                    Log.i("jobsList", "firstVisibleItem = " + firstVisibleItem + "filterViewTopMargin = " + filterViewTopMargin);

                    // The copy is hidden only while the inline bar's top is below the list top and
                    // the first visible item is before it. Example: a top of 12 dp at item 1 hides
                    // it; a top of 0 shows it.
                    if (filterViewTopMargin > 0 && firstVisibleItem < filterPosition) {
                        filterFloating = false;
                        filterView.setVisibility(View.GONE);
                    } else {
                        filterFloating = true;
                        filterView.setVisibility(View.VISIBLE);
                    }

                    // Completes a click on the inline bar: the panel opens once, on the first slow
                    // scroll event in which the copy is floating.
                    if (pendingScrollToList && filterFloating) {
                        pendingScrollToList = false;
                        filterView.show(selectedFilterPosition);
                    }
                }
        });
        listView.setOnItemClickListener(new PartJobListFragmentItemClickListener(this));
    }

    final void onWorkItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts header rows, so the data index is position minus the header count. With
        // three headers, position 5 is index 2 and gives position id 1001 + 2 = 1003.
        int offset = (listView.getHeaderViewsCount());
        WorkEntity work = (WorkEntity) parent.getAdapter().getItem(position);
        if (work == null) {
            return;
        }
        // The defaults describe a job click; the link branch overrides distance, business type and
        // content id before the event is added at the end.
        EventEntity.EventBuider eventBuider = new EventEntity.EventBuider()
                .setThreePositionId(1010, 1001, 1001 + position - offset)
                .setBusinessType(1)
                .setEventType(2)
                .setDistance(work.getDistance())
                .setBusinessId(work.getPartJobId());
        //点击的是链接
        if (work.getObjectType() == 2) {
            // A link without a resource location shows a toast and returns before any tracking
            // event is added.
            JumpEntity jumpEntity = work.getResourceLocation();
            if (jumpEntity == null) {
                ToastUtil.showCustomizeToast(activity, "参数错误");
                return;
            }
            JumpUtil.jump(activity, jumpEntity);

            //跳转后：
            reportJumpItemClick(work);

            eventBuider.setDistance(jumpEntity.distance);
            eventBuider.setBusinessType(0);
            eventBuider.setContentId(jumpEntity.contentId); //资源id;

        } else {
            reportWorkItemClick(work);
            RouteNavigator navigator = RouteNavigator.newInstance("/jobs/workdetail").withLong("partJobId", work.getPartJobId());
            // The detail page gets the label apply source only when workType is "singer" (in any
            // case) and applyType is not "0"; otherwise an empty source is passed.
            if (!StringUtils.isEmpty(workType) && workType.equalsIgnoreCase("singer") && !applyType.equalsIgnoreCase("0")) {
                navigator.withString("applySourceType", "PART_JOB_LABEL_APPLY");
            } else {
                navigator.withString("applySourceType", "");
            }
            navigator.navigation(activity);
        }

        QTracker.getInstance().addEvent(eventBuider.builder(), true);
    }

    //根据item类型分发数据
    private void distributeWorkList(List<WorkEntity> works) {

        // Page 1 starts all four lists over, so click indexes and exposure numbering restart at 1.
        if (pageIndex == 1) {
            if (jumpWorkList != null) {
                jumpWorkList.clear();
            }

            if (pendingJumpWorkList != null) {
                pendingJumpWorkList.clear();
            }

            if (partJobList != null) {
                partJobList.clear();
            }

            if (pendingPartJobList != null) {
                pendingPartJobList.clear();
            }
        }

        //objectType: 2链接，其他为兼职
        for (WorkEntity work : works) {
            // objectType 2 marks a link item, and every other value a job. Each item goes into
            // both its cumulative list and its pending list.
            if (work.getObjectType() == 2) {
                if (jumpWorkList == null) {
                    jumpWorkList = new ArrayList<>();
                }

                if (pendingJumpWorkList == null) {
                    pendingJumpWorkList = new ArrayList<>();
                }

                jumpWorkList.add(work);
                pendingJumpWorkList.add(work);

            } else {
                if (partJobList == null) {
                    partJobList = new ArrayList<>();
                }
                if (pendingPartJobList == null) {
                    pendingPartJobList = new ArrayList<>();
                }

                partJobList.add(work);
                pendingPartJobList.add(work);
            }
        }

        // jumpItemCount equals the cumulative link count, or 0 when there are none.
        if (!CollectionUtil.isEmpty(jumpWorkList)) {
            jumpItemCount = jumpWorkList.size();
        } else {
            jumpItemCount = 0;
        }
        // Each report numbers its items after those of earlier pages, then clears its pending
        // list. A pending list that was never created is skipped.
        reportJumpListExposure(pendingJumpWorkList);
        reportWorkListExposure(pendingPartJobList);
    }

    private void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * One task is created per loadData call; it runs the list request off the main thread and
     * handles the result on it.
     */
    private class WorkListTask extends AsyncTask<String, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... params) {
            return requestWorkList(params);
        }

        @Override
        protected void onPostExecute(BaseResult baseResult) {
            handleWorkListResult(baseResult);
        }

        protected BaseResult requestWorkList(String... params) {
            return NotificationSender.getInstance().postWorkList(activity, sortKey, "",
                    classificationId, String.valueOf(classLevel), filterValue, keyword, pageIndex, pageSize, jobTypeIds.toString(), applyType, "", filterParam, filterValueIds.toString(), null);
        }

        protected void handleWorkListResult(BaseResult baseResult) {
            hideLoading();
            // The refresh spinner is cleared after a 100 ms delay, while the load-more indicator
            // is cleared at once.
            refreshLayout.postDelayed(() -> {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }, 100);
            if (refreshLayout.isLoading())
                refreshLayout.setLoading(false);

            // A null or failed result shows a toast and the retry view. The view is only changed
            // while the fragment is attached.
            if (baseResult == null) {
                ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.connect_server_fail_retry));
                if (isAdded()) {
                    showNetError();
                }
            } else if (!baseResult.isSuccess()) {
                ToastUtil.showCustomizeToast(activity, "" + baseResult.getMsg());
                if (isAdded()) {
                    showNetError();
                }
            } else {
                WorkListEntity workListEntity = baseResult.toObject(WorkListEntity.class);

                // A body that cannot be parsed disables load more and shows the empty view.
                if (workListEntity == null) {
                    refreshLayout.setPullLoadEnable(false);
                    if (isAdded()) {
                        showEmpty();
                    }
                } else if (workListEntity.getResults() != null && workListEntity.getResults().size() != 0) {
                    //分发数据
                    distributeWorkList(workListEntity.getResults());
                    // Page 1 takes the returned list as workList and restarts loadedCount; later
                    // pages append to it.
                    if (pageIndex == 1) {
                        loadedCount = 0;
                        workList = workListEntity.getResults();
                    } else {
                        workList.addAll(workListEntity.getResults());
                    }

                    // More pages exist while totalCount exceeds the items counted so far minus all
                    // links. Example: page 1 returns 20 items, 2 of them links, with totalCount
                    // 50. Since 50 > 0 + 20 - 2 = 18, load more stays on and loadedCount becomes
                    // 20.
                    if (workListEntity.getTotalCount() > loadedCount + workListEntity.getResults().size() - jumpItemCount) {
                        //判断是否是最后一页，不是则下拉
                        refreshLayout.setPullLoadEnable(true);
                    } else {
                        //是最后一页则不可以下拉
                        refreshLayout.setPullLoadEnable(false);
                    }
                    loadedCount += workListEntity.getResults().size();
                    if (CollectionUtil.isEmpty(workList)) {
                        showEmpty();
                    } else {
                        showContent();

                        // The adapter is built once. Later loads hand it the current list, and the
                        // position ids are reset only on page 1.
                        TrackPositionIdEntity positionIdEntity = new TrackPositionIdEntity(1010, 1001);

                        if (workAdapter == null) {
                            workAdapter = new WorkListAdapter(activity, workList, positionIdEntity);
                            listView.setAdapter(workAdapter);
                        } else {
                            workAdapter.setmList(workList);
                            if (pageIndex == 1) {
                                workAdapter.setPositionIdEntity(positionIdEntity);
                            }
                        }
                    }

                    // Recomputed from the header count, so filter clicks and the scroll listener
                    // target the last header row.
                    filterPosition = listView.getHeaderViewsCount() - 1;
                    //筛选条件改变后回到筛选栏位置
                    if (filterChanged) {
                        // After a filter change, the list jumps so that the filter bar is at the
                        // top.
                        listView.setSelection(filterPosition);
                    }
                } else {
                    // An empty page disables load more. Page 1 shows the empty view; later pages
                    // only show a no-more-data toast.
                    refreshLayout.setPullLoadEnable(false);
                    if (pageIndex == 1) {
                        if (isAdded()) {
                            showEmpty();
                        }
                    } else {
                        ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.no_more_data));
                    }
                }
            }
        }

    }

    private void showLoading() {
        // Hides the list and the empty view while the animation runs. showContent makes the list
        // visible again.
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    private void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        hideLoading();
    }

    private void showEmpty() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        emptyView.setImage(R.drawable.no_sign_img);
        // getString needs the fragment to be attached, which is why callers check isAdded first.
        emptyView.setTitle(getString(R.string.have_no_work));
        emptyView.showButton(false);
        defaultView.setVisibility(View.VISIBLE);
        filterView.setVisibility(View.VISIBLE);

        workList = new ArrayList<>();
        TrackPositionIdEntity positionIdEntity = new TrackPositionIdEntity(1010, 1001);

        if (workAdapter == null) {
            workAdapter = new WorkListAdapter(activity, workList, positionIdEntity);
            listView.setAdapter(workAdapter);
        } else {
            workAdapter.setmList(workList);
            if (pageIndex == 1) {
                workAdapter.setPositionIdEntity(positionIdEntity);
            }

        }
    }

    private void showNetError() {
        // Only this view shows the retry button; clicks on it reach onRetryClick.
        filterView.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        emptyView.setImage(R.drawable.no_connect_img);
        emptyView.setTitle("");
        emptyView.setButtonText("加载失败，再试试");
        emptyView.showButton(true);
        defaultView.setVisibility(View.VISIBLE);
    }

    private void resetFilter() {
        sortKey = "";
        // The map and the list are cleared in place, so any other holder of these same objects
        // sees them emptied.
        filterValueMap.clear();
        classificationId = 0;
        classLevel = 1;
        filterValue = "";
        pageIndex = 1;
        filterTypeList.clear();
        applyType = "";
    }

    private void reportFilterSortClick(int position) {
        // The event id is the 1-based position in four digits, so position 2 becomes "0003".
        String eventId = String.format(Locale.getDefault(), "%04d", position + 1);
        StatisticsUtil.simpleStatisticsAction(activity, "C003" + eventId);
    }

    private void reportJumpIconExposure(List<JumpEntity> jumpEntities) {

        List<QTStatisticsBean> statisticsBeans = new ArrayList<>();

        for (int i = 0; i < jumpEntities.size(); i++) {
            QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
            // Icons are numbered in response order, starting at P0220001.
            String eventId = "P022" + String.format(Locale.getDefault(), "%04d", i + 1);
            qtStatisticsBean.setEventId(eventId);
            qtStatisticsBean.setResourceId(jumpEntities.get(i).resourceId);
            statisticsBeans.add(qtStatisticsBean);
        }
        StatisticsUtil.simpleListStatisticsAction(activity, statisticsBeans);
    }


    private void reportJumpListExposure(List<WorkEntity> workEntities) {
        if (workEntities != null) {
            List<QTStatisticsBean> statisticsBeans = new ArrayList<>();
            for (int i = 0; i < workEntities.size(); i++) {
                QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                // Cumulative size minus pending size is the count from earlier pages. Example:
                // with 3 links in total and 1 on this page, the number is 3 - 1 + 0 + 1 = 3,
                // giving P0050003.
                String eventId = "P005" + String.format(Locale.getDefault(), "%04d", jumpWorkList.size() - pendingJumpWorkList.size() + i + 1);
                qtStatisticsBean.setEventId(eventId);
                qtStatisticsBean.setResourceId(workEntities.get(i).getResourceLocation().resourceId);
                statisticsBeans.add(qtStatisticsBean);
            }

            // Clearing the pending list marks these items as reported; distributeWorkList refills
            // it with the next page.
            pendingJumpWorkList.clear();
            StatisticsUtil.simpleListStatisticsAction(activity, statisticsBeans);
        }
    }

    private void reportJumpItemClick(WorkEntity workEntities) {
        // indexOf relies on WorkEntity.equals. An item not found gives index -1 and the id "0000".
        int index = jumpWorkList.indexOf(workEntities);
        String eventId = String.format(Locale.getDefault(), "%04d", index + 1);
        StatisticsUtil.simpleStatisticsResourceIdAction(activity, "C005" + eventId, workEntities.getResourceLocation().resourceId);
    }

    private void reportWorkListExposure(List<WorkEntity> workEntities) {
        if (workEntities != null) {
            List<QTStatisticsBean> statisticsBeans = new ArrayList<>();
            for (int i = 0; i < workEntities.size(); i++) {
                QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                // Example: with 38 jobs in total, 20 of them new, the first new job is numbered 38
                // - 20 + 1 = 19, giving P0040019.
                String eventId = "P004" + String.format(Locale.getDefault(), "%04d",
                        partJobList.size() - pendingPartJobList.size() + i + 1);
                qtStatisticsBean.setEventId(eventId);
                qtStatisticsBean.setPartJobId(workEntities.get(i).getPartJobId());
                statisticsBeans.add(qtStatisticsBean);
            }

            pendingPartJobList.clear();
            StatisticsUtil.simpleListStatisticsAction(activity, statisticsBeans);
        }
    }

    private void reportWorkItemClick(WorkEntity workEntities) {
        // Uses the same numbering as the exposure report: the 1-based index in partJobList since
        // the last page-1 load.
        int index = partJobList.indexOf(workEntities);
        String eventId = String.format(Locale.getDefault(), "%04d", index + 1);
        StatisticsUtil.simpleStatisticsPartJobIdAction(activity, "C004" + eventId, workEntities.getPartJobId());
    }

    BroadcastReceiver updateReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
    }

    private void registerUpdateReceiver() {
        if (updateReceiver == null) {
            updateReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // The UPDATE_HOME_FRAGMENT_DATA broadcast reloads page 1 with the current
                    // filters kept.
                    pageIndex = 1;
                    filterChanged = false;
                    loadData();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            // Registered on the hosting context at the first onCreateView only, and it stays
            // registered until onDestroy.
            getContext().registerReceiver(updateReceiver, intentFilter);
        }
    }


    private void unregisterUpdateReceiver() {
        if (updateReceiver != null) {
            // Unregistering needs a context. The reference is dropped either way, so a second call
            // does nothing.
            if (getContext() != null) {
                getContext().unregisterReceiver(updateReceiver);
            }

            updateReceiver = null;
        }
    }

    /**
     * loadData calls this task's request and handler methods directly, without executing it.
     */
    private class WorkClassListTask extends AsyncTask<String, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... params) {
            return requestClassList(params);
        }

        @Override
        protected void onPostExecute(BaseResult baseResult) {
            handleClassListResult(baseResult);
        }

        protected BaseResult requestClassList(String... params) {
            return NotificationSender.getInstance().getWorkClassList(activity);
        }

        /**
         * Reached through listView.post from loadData, so it runs on the main thread.
         */
        protected void handleClassListResult(BaseResult baseResult) {
            hideLoading();

            if (baseResult != null && baseResult.isSuccess()) {
                SPUtil.setCityChange(activity, false);
                WorkListHeaderEntity workListHeaderEntity = baseResult.toObject(WorkListHeaderEntity.class);
                if (workListHeaderEntity != null) {
                    // The header data is saved to a local file. Then one reused FilterData is
                    // filled with classifications, areas, clearing forms and sort rules.
                    LocalFileUtil.saveLocalWorkListHeadData(activity, workListHeaderEntity);

                    if (filterData == null) {
                        filterData = new FilterData();
                    }
                    filterData.setCategory(workListHeaderEntity.getClassifications());
                    filterData.setAreas(workListHeaderEntity.getAreas());
                    filterData.setClearingForms(workListHeaderEntity.getClearingForms());
                    filterData.setSorts(workListHeaderEntity.getSortRules());
                    filterView.setFilterData(activity, filterData);
                    // The floating copy starts hidden until the scroll listener shows it.
                    // Listeners are bound only after the filter data is set, so the filter views
                    // have their data before clicks are handled.
                    filterView.setVisibility(View.GONE);
                    bindListeners();
                }
            }
        }
    }

}
