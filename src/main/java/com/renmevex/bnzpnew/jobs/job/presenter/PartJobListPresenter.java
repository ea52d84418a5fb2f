/*
 * Shows a paged list of part-time jobs, either as a filtered browse list or as a search screen
 * backed by locally stored history. task() picks the path at startup: a closed city stops there,
 * search mode only loads history, and browse mode fetches sort headers and the first page. Filter
 * setters and handleResult change fields, and initData rebuilds the comma-joined area and
 * clearing-form strings from the view before loadPartJobList sends the non-default filters with
 * page and location. Each page is split by object type for exposure statistics, appended to
 * allJobs and handed to the view, while loadedCount decides whether more pages exist.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.SearchWorkContract;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryItemBean;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds filter and paging state between requests, so the setters only take effect on the next
 * initData or reload.
 */
public class PartJobListPresenter extends BasePresenter<SearchWorkContract.SearchWorkView> implements SearchWorkContract.SearchWorkPresenter {

    /**
     * An empty value means no sortRules parameter is sent.
     */
    private String sortRules = "";
    private SearchHistoryBean searchHistory;
    private List<SearchHistoryItemBean> historyItems;
    /**
     * pageNum is 1-based; page 1 replaces the list and later pages append to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Filled by initData as comma-joined ids; an empty builder leaves the parameter out of the
     * request.
     */
    private StringBuilder areaIds;
    private StringBuilder clearingForms;
    /**
     * "0" counts as no tag filter and is never sent.
     */
    private String tagId = "0";
    private String workTime = "";
    private String searchKey;
    /**
     * Set to true when a first page with results arrives; nothing in this class sets it back to
     * false.
     */
    private boolean hasDataLoaded = false;
    /**
     * Rows received since the last page-1 load, compared with the server total to decide whether
     * loading more is allowed.
     */
    private int loadedCount;
    private List<WorkEntity> allJobs = new ArrayList<>();
    /**
     * normalJobs and specialJobs collect every loaded page, while the page lists hold only the
     * current page; all four are created lazily and may be null.
     */
    private List<WorkEntity> normalJobs;
    private List<WorkEntity> specialJobs;
    private List<WorkEntity> pageNormalJobs;
    private List<WorkEntity> pageSpecialJobs;
    /**
     * viewType 1 gives event ids starting with P043 or C043, and any other value gives P047 or
     * C047.
     */
    private int viewType;
    private int classificationId;
    private int classLevel;
    private String sexType;
    private boolean isFromSearch;
    private long firstPositionId;
    private long secondPositionId;

    /**
     * Missing bundle keys fall back to false, 0 or an empty string; with no bundle at all,
     * searchKey stays null and the ids stay 0.
     */
    public PartJobListPresenter(SearchWorkContract.SearchWorkView view, Bundle bundle) {
        super(view);
        if (bundle != null) {
            isFromSearch = bundle.getBoolean("isFromSearch", false);
            searchKey = bundle.getString("searchKey", "");
            viewType = bundle.getInt("viewType", 0);
            classificationId = bundle.getInt("classificationId", 0);
            classLevel = bundle.getInt("classLevel");
            firstPositionId = bundle.getLong("positionIdFir");
            secondPositionId = bundle.getLong("positionIdSec");
        }
    }

    @Override
    public void task() {
        view.initView(isFromSearch, searchKey,firstPositionId, secondPositionId,tagId);
        // The city check comes first, so neither the history nor the job list loads for an
        // unopened city.
        if (!DBUtil.isCityOpen(view.getViewActivity())) {
            view.cityHasNotOpen();
        } else {
            if (isFromSearch) {
                loadSearchHistory();
            } else {
                // The refresh indicator is turned on before the header and list requests are both
                // started.
                view.setRefreshing(true);
                getInitSortList();
                initData();
            }
        }
    }

    @Override
    public void getHotKeyWords() {
        //不加载热门搜索
    }

    @Override
    public void getInitSortList() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map; the returned header goes to the view and is also saved to
        // a local file.
        HttpClient2.create(JobApplyApiService.class)
                .getPartJobInitList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<WorkListHeaderEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(WorkListHeaderEntity listHeaderEntity) {
                        view.onGetInitSortList(listHeaderEntity);
                        LocalFileUtil.SaveLocalWorkClass(view.getViewActivity(), listHeaderEntity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Needs areaIds and clearingForms to be built, so it is reached only through initData.
     */
    private void loadPartJobList() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sortRules)) {
            map.put("sortRules", sortRules);
        }
        if (!TextUtils.isEmpty(areaIds.toString())) {
            map.put("areaIds", areaIds.toString());
        }
        if (classificationId != 0) {
            map.put("classId", "" + classificationId);
        }
        if (classLevel != 0) {
            map.put("classLevel", "" + classLevel);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("query", searchKey);
        }
        // Page number, page size and coordinates are always sent, whatever the filters are.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        if (!StringUtils.isEmpty(sexType)) {
            map.put("sexRequire", "" + sexType);
        }
        if (!StringUtils.isEmpty(clearingForms.toString())) {
            map.put("clearingForms", "" + clearingForms.toString());
        }
        if (!StringUtils.isEmpty(tagId) && !tagId.equals("0")) {
            map.put("tagId", tagId);
        }
        map.put("longitude", "" + SPUtil.getLongitude(view.getViewActivity()));
        map.put("latitude", "" + SPUtil.getLatitude(view.getViewActivity()));
        if (!TextUtils.isEmpty(workTime)) {
            map.put("workTime", workTime);
        }
        HttpClient2.create(JobApplyApiService.class)
                .getPartJobList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<WorkListEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<WorkListEntity> workListEntityBaseResponse) {
                        // A response that fails at the business level shows the server message and
                        // switches to the error state; the isAdded checks skip UI changes when the
                        // view is no longer attached.
                        if (!workListEntityBaseResponse.getSuccess()) {
                            ToastUtil.showCustomizeToast(view.getViewActivity(), "" + workListEntityBaseResponse.getMsg());
                            if (view.isAdded()) {
                                view.setNetError();
                            }
                        } else {
                            WorkListEntity data = workListEntityBaseResponse.getData();
                            // A missing payload turns off pull-to-load and shows the empty state.
                            if (data == null) {
                                view.setPullLoadEnable(false);
                                if (view.isAdded()) {
                                    view.setNoData();
                                }
                            } else if (data.getResults() == null || data.getResults().size() == 0) {
                                view.setPullLoadEnable(false);
                                // An empty first page shows the empty state, while an empty later
                                // page only shows a no-more-data toast.
                                if (pageNum == 1) {
                                    if (view.isAdded()) {
                                        view.setNoData();
                                    }
                                } else {
                                    ToastUtil.showCustomizeToast(view.getViewActivity(), view.getViewActivity().getResources().getString(R.string.no_more_data));
                                }
                            } else {
                                // Classification runs first because it also checks pageNum == 1 to
                                // clear the lists gathered on earlier pages.
                                classifyWorkEntities(data.getResults());
                                if (pageNum == 1) {
                                    // Page 1 uses the response list itself as allJobs, and later
                                    // pages are added onto that same list.
                                    allJobs = data.getResults();
                                    view.setAdapterNull();
                                    hasDataLoaded = true;
                                } else {
                                    allJobs.addAll(data.getResults());
                                }
                                // Runs before loadedCount is updated. With a total of 45, 40
                                // loaded and a page of 5, 45 > 45 fails and loading more is
                                // disabled; with 0 loaded and 20 received, 45 > 20 keeps it on.
                                if (data.getTotalCount() > data.getResults().size() + loadedCount) {
                                    view.setPullLoadEnable(true);
                                } else {
                                    view.setPullLoadEnable(false);
                                }
                                loadedCount += data.getResults().size();
                                // The view always gets the whole accumulated list, not just the
                                // new page.
                                addData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and then the
                        // connection-failure toast shows if the activity still exists.
                        super.onError(e);
                        if (view.getViewActivity() != null) {
                            ToastUtil.showCustomizeToast(view.getViewActivity(), view.getViewActivity().getResources().getString(R.string.connect_server_fail_retry));
                            if (view.isAdded()) {
                                view.setNetError();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only when the stream ends without error, so a
                        // failed request never reaches this.
                        view.onLoadComplete();
                    }
                });
    }

    @Override
    public void initData() {
        // With no network, the view shows the error state and no request is made.
        if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
            view.hideProgress();
            view.setNetError();
        } else {
            //区域
            areaIds = new StringBuilder();
            // Area values of "0" are skipped, so the values "12", "0" and "15" give "12,15" once
            // the trailing comma is removed.
            for (String areaid : view.getAreaId().values()) {
                if (!areaid.equals("0")) {
                    areaIds.append(areaid).append(",");
                }
            }
            if (areaIds.length() > 0 && areaIds.lastIndexOf(",") != -1) {
                areaIds.deleteCharAt(areaIds.lastIndexOf(","));
            }
            //清结算
            clearingForms = new StringBuilder();
            List<String> clearingFormlist = view.getClearingForm();
            if (clearingFormlist.size() > 0) {
                for (int i = 0; i < clearingFormlist.size(); i++) {
                    // "99" is skipped, so the list ["1","99","3"] builds "1,3," and then becomes
                    // "1,3".
                    if (!clearingFormlist.get(i).equals("99")) {
                        clearingForms.append(clearingFormlist.get(i)).append(",");
                    }
                }
            }
            if (clearingForms.length() > 0 && clearingForms.lastIndexOf(",") >= 0 && clearingForms.lastIndexOf(",") < clearingForms.length()) {
                clearingForms.deleteCharAt(clearingForms.lastIndexOf(","));
            }
            loadPartJobList();
        }
    }

    /**
     * 把列表按照职位类型分离
     */
    private void classifyWorkEntities(List<WorkEntity> results) {
        // A first page clears the lists built so far, so a reload or filter change starts its
        // counts again.
        if (pageNum == 1) {
            if (specialJobs != null) {
                specialJobs.clear();
            }
            if (pageSpecialJobs != null) {
                pageSpecialJobs.clear();
            }
            if (normalJobs != null) {
                normalJobs.clear();
            }
            if (pageNormalJobs != null) {
                pageNormalJobs.clear();
            }
        }

        for (WorkEntity entity : results) {
            // Object type 2 goes to the special lists and every other type to the normal lists.
            if (entity.getObjectType() == 2) {
                if (specialJobs == null) {
                    specialJobs = new ArrayList<>();
                }
                if (pageSpecialJobs == null) {
                    pageSpecialJobs = new ArrayList<>();
                }
                specialJobs.add(entity);
                pageSpecialJobs.add(entity);
            } else {
                if (normalJobs == null) {
                    normalJobs = new ArrayList<>();
                }
                if (pageNormalJobs == null) {
                    pageNormalJobs = new ArrayList<>();
                }
                normalJobs.add(entity);
                pageNormalJobs.add(entity);
            }
        }
        // Exposure is reported only for this page's normal jobs.
        reportListExposure(pageNormalJobs);
    }


    /**
     * 提交列表已读到数据
     */
    private void reportListExposure(List<WorkEntity> results) {
        if (!CollectionUtil.isEmpty(results)) {
            List<QTStatisticsBean> qtStatisticsBeanList = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                //列表中的位置
                int sortNum = pageNum == 1 ? (i + 1) : (normalJobs.size() + i + 1);
                String num = String.format(Locale.getDefault(), "%04d", sortNum);
                if (viewType == 1) {
                    qtStatisticsBean.setEventId("P043" + num);
                } else {
                    qtStatisticsBean.setEventId("P047" + num);
                }
                qtStatisticsBean.setPartJobId(results.get(i).getPartJobId());
                qtStatisticsBeanList.add(qtStatisticsBean);
            }
            // Emptied after the events are built, so the next page reports only its own items.
            pageNormalJobs.clear();
            StatisticsUtil.simpleListStatisticsAction(view.getViewActivity(), qtStatisticsBeanList);
        }
    }


    //兼职列表点击埋点
    @Override
    public void statisticsListClick(WorkEntity entity) {
        // The position comes from normalJobs through equals; an entity not found there gives -1
        // and therefore "0000". Index 4 with viewType 0 gives "C0470005".
        int index = normalJobs.indexOf(entity);
        StringBuilder eventBuilder = new StringBuilder();
        if (viewType == 1) {
            eventBuilder.append("C043");
        } else {
            eventBuilder.append("C047");
        }
        eventBuilder.append(String.format(Locale.getDefault(), "%04d", index + 1));
        StatisticsUtil.simpleStatisticsPartJobIdAction(view.getViewActivity(), eventBuilder.toString(), entity.getPartJobId());
    }

    private void loadSearchHistory() {
        // When the file is missing, searchHistory is null and historyItems keeps its previous
        // value; the view gets both in either case.
        searchHistory = (SearchHistoryBean) LocalFileUtil.GetLocalFile(view.getViewActivity(), "search_history");
        if (searchHistory != null) {
            historyItems = searchHistory.getHistoryName();
        }
        view.onHistoryDataInited(searchHistory, historyItems);
    }

    @Override
    public boolean hasDataLoaded() {
        return hasDataLoaded;
    }

    @Override
    public void clearHistory() {
        // Runs only when there is history. It deletes the file and empties the list, then reloads
        // so the view gets a null history object.
        if (!CollectionUtil.isEmpty(historyItems)) {
            LocalFileUtil.CleanFile(view.getViewActivity(), "search_history");
            historyItems.clear();
            searchHistory = null;
            loadSearchHistory();
        }
    }

    @Override
    public void saveHistory(String key) {
        SearchHistoryItemBean itemBean = new SearchHistoryItemBean();
        itemBean.setType(0);
        itemBean.setHistoryName(key);
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        }
        // Removing an equal entry first keeps each keyword once and moves a repeated search to the
        // front.
        if (historyItems.contains(itemBean)) {
            historyItems.remove(itemBean);
        }
        historyItems.add(0, itemBean);
        // Keeps at most ten entries: the eleventh insert pushes out the oldest, which is at the
        // end.
        if (historyItems.size() > 10) {
            historyItems.remove(historyItems.size() - 1);
        }
        if (searchHistory == null) {
            searchHistory = new SearchHistoryBean();
        }
        searchHistory.setHistoryName(historyItems);
        searchHistory.setKeyName("history");
        if (view.getViewActivity() != null) {
        }
    }

    @Override
    public void deleteHistory(SearchHistoryItemBean itemBean) {
        if (historyItems.contains(itemBean)) {
            historyItems.remove(itemBean);
        }
        if (view.getViewActivity() != null) {
        }
    }

    public void addData() {
        // An empty accumulated list shows the empty state; otherwise the full list is passed with
        // both position ids for tracking.
        if (CollectionUtil.isEmpty(allJobs)) {
            view.setNoData();
        } else {
            view.setDataSuccess();
            view.addData(allJobs, new TrackPositionIdEntity(firstPositionId,secondPositionId));
        }
    }

    @Override
    public void handleResult(int firstId, int secondId, String workText, int classLevel) {
        this.classLevel = classLevel;
        // Level 2 filters by the second-level id and any other level by the first-level id, then
        // page 1 is requested again.
        if (this.classLevel == 2) {
            classificationId = secondId;
        } else {
            classificationId = firstId;
        }

        setPageNo(1);
        initData();
        view.setWorkText(workText);
    }

    /**
     * Only stored; the next request sends it as sexRequire when it is not empty.
     */
    @Override
    public void setSexType(String sexType) {
        this.sexType = sexType;
    }

    @Override
    public void setPageNo(int pageNo) {
        // Page 1 starts a new list, so the has-more count restarts too.
        if (pageNo == 1) {
            loadedCount = 0;
        }
        this.pageNum = pageNo;
    }

    @Override
    public void setQuery(String query) {
        this.searchKey = query;
    }

    @Override
    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @Override
    public void setListReload() {
        // Resets the count and page, then requests page 1 again with the current filters rebuilt
        // from the view.
        loadedCount = 0;
        setPageNo(1);
        initData();
    }

    @Override
    public void setListLoadMore() {
        // Asks for the next page with the same filters; loadedCount is kept so the has-more check
        // covers all the pages.
        pageNum += 1;
        initData();
    }

    /**
     * Only stored; the next request sends it as sortRules when it is not empty.
     */
    @Override
    public void setSortRules(String sortRules) {
        this.sortRules = sortRules;
    }

}
