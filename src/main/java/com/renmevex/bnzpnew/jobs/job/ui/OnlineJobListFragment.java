/*
 * Shows a paged list of online part-time jobs with pull-to-refresh, load-more, a row of channel
 * icons above the list, and click and exposure statistics. requestWorkList is the single entry
 * point. It joins the selected filters and labels into comma strings, then starts a background
 * list task, plus a job class task on the first page only, and an Rx request for the header icons.
 * WorkListTask.handleWorkList passes each page to appendWorks, which splits entries into resource
 * and normal groups for tracking. It then replaces or extends the shared works list, decides
 * whether more pages exist and updates the adapter. pageIndex is the state all paths share: swipe
 * refresh, the broadcast receiver and onResume reset it to 1, and load-more increments it.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.WorkListAdapter;
import com.renmevex.bnzpnew.jobs.job.component.HeaderChannelHorizontalView;
import com.renmevex.bnzpnew.jobs.job.component.HeaderDividerView;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.component.pullrefresh.LoadMoreSmoothSwipeRefreshLayout;
import com.obdatix.common.component.pullrefresh.SmoothListView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OnlineJobListFragment extends BaseFragment {
    
    private View rootView;
    private SmoothListView listView;
    private WorkListAdapter adapter;
    private HeaderChannelHorizontalView channelHeader;
    private HeaderDividerView dividerHeader;
    /**
     * Data source handed to the adapter: on page 1 it is replaced by the response list itself, and
     * on later pages the results are appended to it.
     */
    private List<WorkEntity> works = new ArrayList<>();//列表数据源
    private LinearLayout loadingLayout;
    public ImageView animationImage;
    public AnimationDrawable loadingAnimation;
    private View defaultView;
    private QtsEmptyView emptyView;
    private LoadMoreSmoothSwipeRefreshLayout swipeRefresh;
    private Context context;
    private String searchKey = "";
    private String jobTypeCode;
    private String workTag = "";
    private String keyword = "";
    private int pageNum;
    private String areaCode = "";
    /**
     * Static, so it is shared by every instance; onResume consumes it by resetting the query,
     * reloading page 1 and setting it back to false.
     */
    public static boolean needRefresh = false;
    private List<String> selectedTypes = new ArrayList<>();//精选职位类别选择数据
    private String labelId = "0";//精选职位类别标签
    /**
     * Values equal to "0" are left out when filterIds is built.
     */
    private HashMap<Integer, String> selectedFilters = new HashMap<>();//选择的筛选
    /**
     * Rebuilt from selectedTypes on every request, before WorkListTask reads it in the background.
     */
    private StringBuilder labelIds;//选中的职位类别标签，逗号分隔
    /**
     * Rebuilt from selectedFilters on every request, comma separated, before WorkListTask reads
     * it.
     */
    private StringBuilder filterIds;
    private int jobChannelId;
    /**
     * One-based page number: refresh paths set it to 1 and the load-more listener increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Number of entries received since the last page-1 response; it is reset to 0 on page 1 before
     * the new count is added.
     */
    private int loadedCount;
    private boolean loadMore = false;
    /**
     * Size of resourceWorks after the latest appendWorks, which counts resource entries
     * accumulated since page 1.
     */
    private int resourceCount;
    private List<WorkEntity> resourceWorks;//资源位职位列表
    private List<WorkEntity> normalWorks;//普通职位列表
    private List<WorkEntity> resourceWorkTrack;//需要统计的资源位职位
    /**
     * Filled by appendWorks and emptied by trackWorkExposure once its exposure has been reported.
     */
    private List<WorkEntity> normalWorkTrack;//需要统计的普通职位
    private JobApplyApiService jobService;

    public static OnlineJobListFragment newInstance() {
        return new OnlineJobListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Query state is reset before any view exists, so the first request uses the defaults set
        // in resetQueryParams.
        resetQueryParams();
        context = getActivity();
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so on a later onCreateView the views are reused and the
        // first load and receiver registration are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_part_online_job, container, false);
            initLoad();
            registerRefreshReceiver();
        }

        // A cached view may still be attached to an old container, and Android refuses to add a
        // view that already has a parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    private void initLoad() {
        bindViews();
        // When the city is not open no request is made and the layout stays as inflated.
        if (DBUtil.isCityOpen(context)) {
            //若是城市开通
            swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
            requestWorkList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Unlike the broadcast refresh, this path also clears keyword, filters, types and
            // labels.
            swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
            resetQueryParams();
            pageIndex = 1;
            loadMore = false;
            requestWorkList();
            needRefresh = false;
        }
    }

    private void bindViews() {
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        listView = rootView.findViewById(R.id.listView);
        listView.setDivider(null);
        loadingLayout = rootView.findViewById(R.id.data_loading);
        animationImage = rootView.findViewById(R.id.animation_iv);
        // Requires the background of animation_iv to be an AnimationDrawable, otherwise this cast
        // throws.
        loadingAnimation = (AnimationDrawable) animationImage.getBackground();
        defaultView = rootView.findViewById(R.id.default_view);
        emptyView = rootView.findViewById(R.id.empty);
        emptyView.setOnClickListener(new OnlineJobListFragmentClickListener(this));
    }


    /**
     * Retry from the empty or error view: shows the loading overlay and reissues the request with
     * the current pageIndex.
     */
    final void onEmptyClick(View v) {
        showLoading();
        requestWorkList();
    }

    private void requestWorkList() {
        // Offline: no task is started and the error view with its retry button is shown instead.
        if (!NetworkUtil2.isNetWork(context)) {
            hideLoading();
            showErrorView();
        } else {
            if (filterIds == null) {
                filterIds = new StringBuilder();
            } else {
                filterIds.delete(0, filterIds.length());
            }
            // HashMap order decides the join order; for example values {"3","0","7"} give "3,7",
            // and the trailing comma is removed below.
            for (String filterId : selectedFilters.values()) {
                if (!filterId.equals("0")) {
                    filterIds.append(filterId).append(",");
                }
            }
            if (filterIds.length() > 0) {
                filterIds.deleteCharAt(filterIds.lastIndexOf(","));
            }
            if (labelIds == null) {
                labelIds = new StringBuilder();
            } else {
                labelIds.delete(0, labelIds.length());
            }
            if (selectedTypes.size() > 0) {
                for (int i = 0; i < selectedTypes.size(); i++) {
                    // Types equal to "99" are skipped; for example ["2","99","5"] becomes "2,5".
                    if (!selectedTypes.get(i).equals("99")) {
                        labelIds.append(selectedTypes.get(i)).append(",");
                    }
                }
            }
            if (labelIds.length() > 0) {
                labelIds.deleteCharAt(labelIds.lastIndexOf(","));
            }

            // The job class list is fetched only for a first-page load, not for later pages.
            if (pageIndex == 1 && !loadMore) {
                new OnlineJobListFragment.WorkClassTask().execute();
            }
            new OnlineJobListFragment.WorkListTask().execute();
            // The header icon request is sent on every call, including load-more pages.
            Map<String, String> params = new HashMap<>();
            params.put("type", "1");
            jobService.partJobListIcon(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(Response::body)
                    .doOnError(e -> {
                        hideLoading();
                        bindListeners();
                    })
                    .subscribe(new BaseObserver<BaseResponse<ArrayList<JumpEntity>>>(getContext()) {
                        @Override
                        public void onNext(BaseResponse<ArrayList<JumpEntity>> response) {
                            // Headers are only filled when the response carries at least one
                            // entry.
                            if (response!=null && !CollectionUtil.isEmpty(response.getData()))
                                showHeaders(response.getData());
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                            // Listeners are bound only after a header response completes or fails;
                            // each call replaces the previous listeners.
                            bindListeners();
                        }
                    });
        }
    }


    private void showHeaders(ArrayList<JumpEntity> jumpEntities) {
        // The city-change flag is cleared whenever the header request returns entries.
        SPUtil.setCityChange(context, false);
        //添加header
        if (jumpEntities != null && jumpEntities.size() > 0) {
            // Header views are created once and refilled on later calls.
            if (channelHeader == null) {
                channelHeader = new HeaderChannelHorizontalView(context);
            }
            channelHeader.fillView(jumpEntities, listView);
            if (dividerHeader == null) {
                dividerHeader = new HeaderDividerView(context);
            }
            dividerHeader.fillView("", listView);
            // Exposure is reported each time the headers are filled, not only the first time.
            trackHeaderExposure(jumpEntities);
        }
    }

    private void bindListeners() {
        swipeRefresh.setOnLoadListener(() -> {
            pageIndex++;
            loadMore = false;
            requestWorkList();
        });
        swipeRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadMore = false;
            requestWorkList();
        });
        // The list view's own refresh and load-more are turned off because swipeRefresh drives
        // both.
        listView.setRefreshEnable(false);
        listView.setLoadMoreEnable(false);
        listView.setHeaderDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                // Positions count header rows, so they are subtracted; with two header views,
                // position 2 maps to the third position id 1001.
                int headerViewsCount = listView.getHeaderViewsCount();//只在使用addHeaderView和addFooterView的时候不为零
                WorkEntity entity = (WorkEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    EventEntity.EventBuider buider = new EventEntity.EventBuider()
                            .setThreePositionId(1030, 1001, 1001 + position - headerViewsCount)
                            .setBusinessType(1)
                            .setEventType(2)
                            .setBusinessId(entity.getPartJobId());
                    // objectType 2 marks a resource slot: it jumps to its resource location and
                    // the event becomes business type 0 with that content id.
                    if (entity.getObjectType() == 2) {
                        //资源位
                        //资源位点击埋点
                        JumpEntity resourceLocation = entity.getResourceLocation();
                        if (resourceLocation == null) {
                            // Without a location a toast is shown and no event is recorded.
                            ToastUtil.showCustomizeToast(context, "参数错误");
                            return;
                        } else {
                            JumpUtil.jump(context, resourceLocation);
                            buider.setBusinessType(0).setContentId(resourceLocation.contentId);
                        }
                    } else {
                        //职位详情
                        trackWorkClick(entity);
                        RouteNavigator navigator = RouteNavigator.newInstance("/jobs/workdetail").withLong("partJobId", entity.getPartJobId());
                        // The apply source is PART_JOB_LABEL_APPLY only when workTag equals
                        // "singer", ignoring case, and labelId is not "0"; every other case sends
                        // an empty string.
                        if (StringUtils.isEmpty(workTag)) {
                            navigator.withString("applySourceType", "");
                        } else {
                            if (workTag.equalsIgnoreCase("singer") && !labelId.equalsIgnoreCase("0")) {
                                navigator.withString("applySourceType", "PART_JOB_LABEL_APPLY");
                            } else {
                                navigator.withString("applySourceType", "");
                            }
                        }
                        navigator.navigation(context);
                    }

                    // Recorded for both resource and job clicks, with the event's flush flag set
                    // to true.
                    QTracker.getInstance().addEvent(buider.builder(), true);
                }
            }
        });
    }

    private void appendWorks(List<WorkEntity> results) {
        // A first page restarts the four grouping lists; later pages keep accumulating into them.
        if (pageIndex == 1) {
            if (resourceWorks != null) {
                resourceWorks.clear();
            }
            if (resourceWorkTrack != null) {
                resourceWorkTrack.clear();
            }
            if (normalWorks != null) {
                normalWorks.clear();
            }
            if (normalWorkTrack != null) {
                normalWorkTrack.clear();
            }
        }
        for (WorkEntity work : results) {
            // Lists are created lazily the first time an entry of their kind arrives.
            if (work.getObjectType() == 2) {
                //资源位
                if (resourceWorks == null) {
                    resourceWorks = new ArrayList<>();
                }
                if (resourceWorkTrack == null) {
                    resourceWorkTrack = new ArrayList<>();
                }
                resourceWorks.add(work);
                resourceWorkTrack.add(work);
            } else {
                if (normalWorks == null) {
                    normalWorks = new ArrayList<>();
                }
                if (normalWorkTrack == null) {
                    normalWorkTrack = new ArrayList<>();
                }
                normalWorks.add(work);
                normalWorkTrack.add(work);
            }
        }
        // resourceCount is the total of resource entries collected since page 1, and it is used by
        // the has-more check.
        if (!CollectionUtil.isEmpty(resourceWorks)) {
            resourceCount = resourceWorks.size();
        } else {
            resourceCount = 0;
        }
        // Only normal entries are reported; because the tracking list is emptied after each
        // report, each page's exposures are numbered again from 001.
        trackWorkExposure(normalWorkTrack);
    }


    private void hideLoading() {
        // Null-checked because bindViews sets the animation, while showLoading, showList and the
        // tasks call this without checking.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Assumes bindViews has run, since the animation and layouts are used directly.
     */
    private void showLoading() {
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        swipeRefresh.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    private void showList() {
        swipeRefresh.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Empty state: no-data image and title, with the button hidden.
     */
    private void showEmptyView() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        swipeRefresh.setVisibility(View.GONE);
        emptyView.setImage(R.drawable.no_sign_img);
        emptyView.setTitle(getString(R.string.have_no_work));
        emptyView.showButton(false);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Error state: no-connection image, an empty title and a visible retry button.
     */
    private void showErrorView() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        swipeRefresh.setVisibility(View.GONE);
        emptyView.setImage(R.drawable.no_connect_img);
        emptyView.setTitle("");
        emptyView.setButtonText("加载失败，再试试");
        emptyView.showButton(true);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * labelId is reset to "" rather than "0", so after a reset the click handler's labelId check
     * against "0" passes.
     */
    private void resetQueryParams() {
        keyword = "";
        selectedFilters.clear();
        // The job channel id is fixed to this value on every reset.
        jobChannelId = 10139;
        pageNum = 1;
        areaCode = "";
        pageIndex = 1;
        selectedTypes.clear();
        labelId = "";
    }


    /**
     * Fetches one page of jobs in the background and updates the list and paging state on the main
     * thread.
     */
    private class WorkListTask extends AsyncTask<String, Integer, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... strings) {
            // labelIds and filterIds must not be null here; requestWorkList builds both before it
            // starts this task.
            return NotificationSender.getInstance().postWorkList(context, keyword, "",
                    jobChannelId, String.valueOf(pageNum), areaCode, jobTypeCode, pageIndex,
                    pageSize, labelIds.toString(), labelId, "", searchKey, filterIds.toString(), null);

        }

        @Override
        protected void onPostExecute(BaseResult result) {
            this.handleWorkList(result);
        }

        private void handleWorkList(BaseResult result) {
            hideLoading();
            // The refresh indicator is stopped after 100 ms, while the load-more indicator below
            // is stopped at once.
            swipeRefresh.postDelayed(() -> {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }, 100);

            if (swipeRefresh.isLoading()) {
                swipeRefresh.setLoading(false);
            }

            // A null result means no response was received; the view switches below run only while
            // the fragment is attached.
            if (result == null) {
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.connect_server_fail_retry));

                if (isAdded()) {
                    showErrorView();
                }
            } else if (!result.isSuccess()) {
                ToastUtil.showCustomizeToast(context, result.getMsg() + "");

                if (isAdded()) {
                    showErrorView();
                }
            } else {
                WorkListEntity workListEntity = result.toObject(WorkListEntity.class);

                if (workListEntity == null) {
                    swipeRefresh.setPullLoadEnable(false);

                    if (isAdded()) {
                        showEmptyView();
                    }
                } else {
                    // An empty page turns off load-more; on page 1 it shows the empty view, on
                    // later pages it shows a no-more-data toast.
                    if (workListEntity.getResults() == null || workListEntity.getResults().size() == 0) {
                        swipeRefresh.setPullLoadEnable(false);
                        if (pageIndex == 1) {
                            if (isAdded()) {
                                showEmptyView();
                            }
                        } else {
                            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
                        }
                    } else {
                        // Entries are grouped and tracked before works changes, so the has-more
                        // check below can use the updated resourceCount.
                        appendWorks(workListEntity.getResults());
                        if (pageIndex == 1) {
                            loadedCount = 0;
                            works = workListEntity.getResults();
                        } else {
                            works.addAll(workListEntity.getResults());
                        }

                        // Example: page 1 gives 20 entries, 2 of them resource, with total 50. 50
                        // > 20+0-2 = 18 enables load-more. Page 2 gives 20 more: 50 > 20+20-2 = 38
                        // keeps it on.
                        if (workListEntity.getTotalCount() > workListEntity.getResults().size() + loadedCount - resourceCount) {
                            swipeRefresh.setPullLoadEnable(true);
                        } else {
                            swipeRefresh.setPullLoadEnable(false);
                        }
                        loadedCount += workListEntity.getResults().size();

                        if (CollectionUtil.isEmpty(works)) {
                            showEmptyView();
                        } else {
                            showList();
                            TrackPositionIdEntity trackPositionIdEntity = new TrackPositionIdEntity(1030, 1001);
                            // The adapter is created once; later pages pass the same or new list,
                            // and the position ids are reset only for page 1.
                            if (adapter == null) {
                                adapter = new WorkListAdapter(context, works, trackPositionIdEntity);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setmList(works);
                                if (pageIndex == 1) adapter.setPositionIdEntity(trackPositionIdEntity);
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Fetches the job class list for a first-page load and stores it in a local file for later
     * use.
     */
    private class WorkClassTask extends AsyncTask<String, Integer, BaseResult> {
        @Override
        protected BaseResult doInBackground(String... strings) {
            return requestWorkClassList(strings);
        }

        @Override
        protected void onPostExecute(BaseResult baseResult) {
            handleWorkClassList(baseResult);
        }

        protected BaseResult requestWorkClassList(String... params) {
            return NotificationSender.getInstance().getWorkClassList(context);
        }

        protected void handleWorkClassList(BaseResult baseResult) {
            // The loading overlay is hidden whatever the outcome; a null or failed result is
            // dropped without any message.
            hideLoading();
            if (null == baseResult || !baseResult.isSuccess()) {
                return;
            }
            SPUtil.setCityChange(context, false);
            WorkListHeaderEntity workListHeaderEntity = baseResult.toObject(WorkListHeaderEntity.class);
            if (workListHeaderEntity != null) {
                LocalFileUtil.saveLocalWorkListHeadData(context, workListHeaderEntity);
            }

        }
    }

    private void trackHeaderExposure(List<JumpEntity> jumpEntities) {
        if (jumpEntities != null) {
            List<QTStatisticsBean> qtStatisticsBeans = new ArrayList<>();
            for (int i = 0; i < jumpEntities.size(); i++) {
                QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                // Event ids use a 1-based, three-digit index: the first icon gives "P1201001", the
                // twelfth "P1201012".
                qtStatisticsBean.setEventId("P1201" + String.format(Locale.getDefault(), "%03d", i + 1));
                qtStatisticsBean.setResourceId(jumpEntities.get(i).resourceId);
                qtStatisticsBeans.add(qtStatisticsBean);
            }
            StatisticsUtil.simpleListStatisticsAction(context, qtStatisticsBeans);
        }
    }

    private void trackResourceClick(WorkEntity entity, int position) {
        // Requires the entry's resource location to be non-null, since its resourceId is read
        // directly.
        String positionStr = String.format(Locale.getDefault(), "%03d", position + 1);
        StatisticsUtil.simpleStatisticsResourceIdAction(context, "C1201" + positionStr, entity.getResourceLocation().resourceId);
    }

    private void trackWorkExposure(List<WorkEntity> works) {
        if (works != null) {
            List<QTStatisticsBean> qtStatisticsBeans = new ArrayList<>();
            for (int i = 0; i < works.size(); i++) {
                QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                // Ids run "P1202001", "P1202002" and so on, in the order of the given list.
                qtStatisticsBean.setEventId("P1202" + String.format(Locale.getDefault(), "%03d", i + 1));
                qtStatisticsBean.setPartJobId(works.get(i).getPartJobId());
                qtStatisticsBeans.add(qtStatisticsBean);
            }
            // The list passed in is normalWorkTrack, so it is emptied only after the beans are
            // built.
            normalWorkTrack.clear();
            StatisticsUtil.simpleListStatisticsAction(context, qtStatisticsBeans);
        }
    }

    private void trackWorkClick(WorkEntity work) {
        // Found by equals; an entry not in normalWorks gives -1, which is formatted as "000".
        int position = normalWorks.indexOf(work);
        String positionStr = String.format(Locale.getDefault(), "%03d", position + 1);
        StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C1202" + positionStr, work.getPartJobId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration done on the first onCreateView.
        unregisterRefreshReceiver();
    }

    /**
     * Null when no receiver is registered; registerRefreshReceiver and unregisterRefreshReceiver
     * use this to stay idempotent.
     */
    BroadcastReceiver refreshReceiver = null;

    private void registerRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // A broadcast reloads page 1 while keeping the current query, unlike onResume.
                    pageIndex = 1;
                    loadMore = false;
                    requestWorkList();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            getContext().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            // With no context the receiver is not unregistered, but the field is still cleared.
            if (getContext() != null) {
                getContext().unregisterReceiver(refreshReceiver);
            }
            refreshReceiver = null;
        }
    }


}
