/*
 * Shows a paged, filterable list of part-time jobs and sends taps either to a job detail route or
 * to a resource jump target. onCreate forwards tag entries to another route and finishes.
 * Otherwise initView wires the list, pull-to-refresh and three filter tabs, starts
 * LoadWorkClassTask for the filter header and loads page one. The category,
 * area/payment/gender/time and sort popups write into shared fields (classificationId, classLevel,
 * selectedAreaMap, paymentKeys, gender, workTimeFilter, sortRule), and each change resets pageNum
 * and loadedCount before loadWorkList rebuilds the request from those fields on a background
 * thread. Results are split into normal and special entries for exposure and click statistics, and
 * a share menu item appears once page one carries a share logo.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.JobListAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.KVBeanAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.SimpleContract;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.renmevex.bnzpnew.jobs.job.popup.PopupHelper;
import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.obdatix.common.adapter.RightListAdapter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.ShareBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkAreaClassEntity;
import com.obdatix.common.entity.WorkFirstClassEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.entity.WorkSecondClassEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Activity reached through the "/job/all_job" route. The listener objects created in initView and
 * the create*Popup methods are each given this activity, and the package-private final methods
 * below have the matching handler shapes (item click, checked change, view click), so the screen's
 * behaviour lives in those methods.
 */
@Route(path = "/job/all_job")
public class HomeJianZhiActivity extends AbsBackActivity<SimpleContract.SimplePresenter> implements SimpleContract.SimpleView {
    private TextView workTextView;//"全部兼职"文本
    private TextView areaTextView;//"地区"文本
    private TextView sortTextView;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    private ListView mainListView;
    private JobListAdapter jobAdapter;
    private KVBeanAdapter sortAdapter;
    private View selectionView, defaultView;
    private ImageView nullDataImage;
    private TextView nullDataText, addButton;
    /**
     * Reused buffer for the comma-joined area ids sent with each request; loadWorkList empties and
     * refills it on every call instead of allocating a new one.
     */
    private StringBuffer areaIds;//添加的全部地区的Id集合
    /**
     * Same reuse as areaIds, but for the selected payment-form keys; it is rebuilt from
     * paymentKeys on every loadWorkList call.
     */
    private StringBuilder payMethodIds;
    private ListView leftListView;//文本筛选  一级分类左侧ListView
    private ListView rightListView;//文本筛选  二级分类右侧ListView
    private ListView sortListView;//排序的ListView
    private WorkListHeaderEntity workListHeader;
    private List<WorkAreaClassEntity> areaList;
    private List<KVBean> clearingFormList;
    private List<WorkFirstClassEntity> firstClassifications, popupFirstClasses;//一级分类集合
    private List<WorkSecondClassEntity> secondClassList;//二级分类集合,即右侧ListView显示的二级分类列表
    private PopupWindow categoryPopup, areaPopup, sortPopup;//文本筛选泡泡窗/地区筛选泡泡窗/排序筛选泡泡窗
    private ImageView workArrow, areaArrow, sortArrow;//逐个判断到底是选对了哪个是哪个，尖头统一用绿色
    private LinearLayout cityRegionLayout, payMethodLayout;
    private TextView workTimeText;
    private boolean timeSelected;
    private ShareBean shareBean;
    private TrackPositionIdEntity positionIdEntity;
    private Context context;
    /**
     * Backing list of jobAdapter. It is replaced on page one and appended to on later pages, so
     * jobAdapter is set to null whenever the list object is replaced and must then be rebuilt.
     */
    private List<WorkEntity> workList = new ArrayList<>();
    /**
     * normalWorkList and specialWorkList accumulate every page since the last page-one load and
     * give the running positions used in statistics event ids.
     */
    private List<WorkEntity> normalWorkList;
    private List<WorkEntity> specialWorkList;
    /**
     * The pending lists hold only the current page's entries; they are reported as exposures and
     * then emptied, so each entry is reported once.
     */
    private List<WorkEntity> pendingNormalList;
    private List<WorkEntity> pendingSpecialList;
    /**
     * tagId "0" means no tag. gender is "1", "2" or "" as set by onGenderChecked, and
     * workTimeFilter is "1" or "". sortRule holds a sort key from the header or from the launch
     * extras. All of these fields are read when loadWorkList builds the request.
     */
    private String fromSource = "", tagId = "0", sortText = "", categoryText = "", areaText = "", gender, sortRule = "", jobFilter = "", workTimeFilter = "", searchQuery, excludePcIds;
    /**
     * Keys of the selected payment-form tags, in the order they were clicked; the key "99" is left
     * out when loadWorkList joins them.
     */
    private List<String> paymentKeys = new ArrayList<>();
    /**
     * Selected areas keyed by area id, with the same id as text for the value; an entry with id 0
     * stays in the map but is left out of the request.
     */
    private HashMap<Integer, String> selectedAreaMap = new HashMap<>();
    /**
     * pageSize is fixed at 20 and pageNum is 1-based. loadedCount counts results already received
     * for the load-more check. popupType records which tab's popup was opened last (0 category, 1
     * area, 2 sort) so the dismiss listeners know which tab to reset.
     */
    private int pageSize = 20, pageNum = 1, loadedCount = 0, classLevel, popupType, classificationId;
    private String curFirstClassName = "";//文本筛选中 用于记属于哪个一级的分类 以便选第二级左边展示

    /**
     * Set once page one returns a share logo; onCreateOptionsMenu inflates the share menu only
     * while this is true.
     */
    boolean menuShareEnabled = false;//是否显示分享按钮


    @Override
    protected int getLayoutId() {
        return R.layout.homejianzhi_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // tagId defaults to "0". Any other non-empty value hands the same extras to
            // "/jobs/work_tag" and finishes this screen, and initView applies the same test so
            // that no views are built in that case.
            tagId = BundleUtil.parse(bundle, "tagId", "0");
            // 用于处理标签跳转
            if (!StringUtils.isEmpty(tagId) && !"0".equals(tagId)) {// 新的标签列表页,已区别原来的从标签列表进入的兼职首页
                RouteNavigator
                        .newInstance("/jobs/work_tag")
                        .withBundle(getIntent().getExtras())
                        .navigation(this);
                finish();
            }
        }
    }


    @Override
    public void initView() {
        if (StringUtils.isEmpty(tagId) || "0".equals(tagId)) {// 新的标签列表页,已区别原来的从标签列表进入的兼职首页
            context = this;
            setTitle("全部兼职");
            workArrow = findViewById(R.id.select_1);
            areaArrow = findViewById(R.id.select_2);
            sortArrow = findViewById(R.id.select_3);
            workTextView = findViewById(R.id.work);
            areaTextView = findViewById(R.id.diqu);
            sortTextView = findViewById(R.id.sort);
            mainListView = findViewById(R.id.main_list);
            selectionView = findViewById(R.id.selection);
            defaultView = findViewById(R.id.default_view);
            nullDataImage = findViewById(R.id.null_data_img);
            nullDataText = findViewById(R.id.nulldata);
            addButton = findViewById(R.id.add_button);
            // Row taps are routed to onWorkItemClick.
            mainListView.setOnItemClickListener(new HomeJianZhiItemClickListener(this));
            refreshLayout = findViewById(R.id.swipe_refresh_layout);
            // Pull-to-refresh restarts at page one and sets loadedCount back to zero, so the
            // load-more test in loadWorkList counts from scratch and the list is replaced instead
            // of appended.
            refreshLayout.setOnRefreshListener(() -> runOnUiThread(() -> {
                pageNum = 1;
                loadedCount = 0;
                loadWorkList();
            }));
            // Load-more only advances pageNum; loadWorkList then appends the new page to workList.
            refreshLayout.setOnLoadListener(() -> {
                pageNum++;
                loadWorkList();
            });

            findViewById(R.id.allJob).setOnClickListener(new HomeJianZhiWorkCategoryClickListener(this));
            findViewById(R.id.filterJob).setOnClickListener(new HomeJianZhiWorkAreaClickListener(this));
            findViewById(R.id.sortJob).setOnClickListener(new HomeJianZhiWorkSortClickListener(this));

            Bundle bundle = getIntent().getExtras();
            // The header request (categories, areas, sort rules and payment forms) runs alongside
            // the first list load. The filter tabs check workListHeader and will not open until
            // onPostExecute has stored it.
            showLoadingDialog();
            LoadWorkClassTask loadWorkClassTask = new LoadWorkClassTask();
            loadWorkClassTask.execute();
            // Without extras the list loads unfiltered. With extras, the query, sort, source and
            // excluded ids are read first, and then only one of the branches below starts the
            // load.
            if (bundle == null) {
                loadWorkList();
            } else {
                String allType = BundleUtil.parse(bundle, "alltype", null);
                searchQuery = BundleUtil.parse(bundle, "query", null);
                sortRule = BundleUtil.parse(bundle, "sortRule", null);
                String clearingForm = BundleUtil.parse(bundle, "clearingForm", null);
                tagId = BundleUtil.parse(bundle, "tagId", "0");
                fromSource = BundleUtil.parse(bundle, "from", "");
                excludePcIds = BundleUtil.parse(bundle, "excludePCIds", "");
                if (!StringUtils.isEmpty(fromSource)) {
                    // For "label" entries the title comes from "tagTitle", and fromSource is
                    // overwritten with that title.
                    if ("label".equals(fromSource)) {
                        fromSource = BundleUtil.parse(bundle, "tagTitle", null);
                        if (!TextUtils.isEmpty(fromSource)) {
                            setTitle(fromSource);
                        }
                    }
                }
                // The branches are checked in order: "alltype" resets every tab label, a non-empty
                // sortRule labels the sort tab through getSortRuleName, and otherwise a non-empty
                // tagId (it defaults to "0") triggers a plain load.
                if (!StringUtils.isEmpty(allType)) {
                    resetFilters();
                } else if (!StringUtils.isEmpty(sortRule)) {
                    applySortFilter();
                } else if (!StringUtils.isEmpty(clearingForm) && "DAY_JOB".equals(sortRule)) {
                    applySortFilter();
                } else if (!StringUtils.isEmpty(tagId)) {
                    loadWorkList();
                }
                bundle.clear();
            }
        }
    }


    final void onWorkItemClick(AdapterView adapterView, View view, int position, long id) {
        int headViewNum = mainListView.getHeaderViewsCount();
        // position includes list header views, so headViewNum is subtracted before the bounds
        // check. position+1-headViewNum is the 1-based row sent to statistics; for example, with
        // one header, position 3 reports row 3.
        if (workList.size() > position - headViewNum) {
            WorkEntity work = (WorkEntity) adapterView.getAdapter().getItem(position);
            if (work != null) {
                EventStatistics.statisticPartimeJobNewEventActionC(positionIdEntity, position + 1 - headViewNum, work.getPartJobId(), work.getDistance());
                // Entries with objectType 2 are resource slots opened through their JumpEntity and
                // counted by reportResourceClick; all other entries open job detail after
                // reportItemClick.
                if (work.getObjectType() == 2) { // 活动位置跳转

                    JumpEntity jump = work.getResourceLocation();
                    if (jump == null) {
                        ToastUtil.showCustomizeToast(context, "参数错误");
                    } else {
                        JumpUtil.jump(context, jump);
                        reportResourceClick(work); // 埋点上报
                    }

                } else { // 岗位详情跳转
                    // A tag other than "0" switches the click event prefix to the tag variant in
                    // reportItemClick.
                    if (!TextUtils.isEmpty(tagId) && !"0".equals(tagId)) {
                        reportItemClick(work, true);
                    } else {
                        reportItemClick(work, false); // 埋点上报
                    }

                    RouteNavigator routeNavigator = RouteNavigator.newInstance("/jobs/workdetail")
                            .withLong("partJobId", work.getPartJobId());
                    // applySourceType is "PART_JOB_LABEL_APPLY" only when fromSource equals
                    // "label" (ignoring case) and tagId is not "0"; otherwise an empty string is
                    // passed.
                    if (!StringUtils.isEmpty(fromSource) &&fromSource.equalsIgnoreCase("label")&&!tagId.equalsIgnoreCase("0")) {
                        routeNavigator.withString("applySourceType", "PART_JOB_LABEL_APPLY"); // 区分标签跳转详情页
                    } else {
                        routeNavigator.withString("applySourceType", "");
                    }
                    routeNavigator.navigation(this);
                }
            }
        }
    }

    /**
     * Runs when the caller passes "alltype". It clears the area map, sortRule and
     * classificationId, sets the three tab labels back to their resource strings and reloads.
     * paymentKeys, gender and the work-time filter keep their values.
     */
    private void resetFilters() {
        selectedAreaMap.clear();
        sortRule = "";
        classificationId = 0;
        areaText = getResources().getString(R.string.class_area);
        sortText = getResources().getString(R.string.class_sort);
        categoryText = getResources().getString(R.string.class_category);
        areaTextView.setText(areaText);
        sortTextView.setText(sortText);
        workTextView.setText(categoryText);
        loadWorkList();
    }

    /**
     * Same reset as resetFilters except that sortRule is kept and the sort tab shows its name from
     * getSortRuleName.
     */
    private void applySortFilter() {
        selectedAreaMap.clear();
        classificationId = 0;
        areaText = getResources().getString(R.string.class_area);
        sortText = getSortRuleName(sortRule);
        categoryText = getResources().getString(R.string.class_category);
        areaTextView.setText(areaText);
        sortTextView.setText(sortText);
        workTextView.setText(categoryText);
        loadWorkList();
    }

    /**
     * Maps the keys "2" to "5" to fixed sort labels; every other key gets "默认排序". A switch on a
     * null String throws, so the only caller runs it after a non-empty check on sortRule.
     */
    private String getSortRuleName(String rule) {
        String sortRuleStr;
        switch (rule) {
            case "2":
                sortRuleStr = "离我最近";
                break;
            case "3":
                sortRuleStr = "最新发布";
                break;
            case "4":
                sortRuleStr = "热门兼职";
                break;
            case "5":
                sortRuleStr = "薪资最高";
                break;
            default:
                sortRuleStr = "默认排序";
                break;
        }
        return sortRuleStr;
    }


    private void loadWorkList() {
        // When offline no request is made: the loading dialog closes and the error view with its
        // retry button appears.
        if (NetworkUtil2.isNetWork(context)) {
            if (areaIds == null) {
                areaIds = new StringBuffer();
            } else {
                areaIds.delete(0, areaIds.length());
            }
            // Joins the area ids and skips "0". For example, values {"0","12","15"} give "12,15"
            // after the trailing comma is removed. HashMap does not keep insertion order, so the
            // id order can vary.
            for (String value : selectedAreaMap.values()) {
                if (!value.equals("0")) {
                    areaIds.append(value).append(",");
                }
            }
            if (areaIds.length() > 0) {
                //如果Ids长度 > 0,表示里面有存在值的,就删掉末尾的逗号,
                areaIds.deleteCharAt(areaIds.lastIndexOf(","));
            }

            if (payMethodIds == null) {
                payMethodIds = new StringBuilder();
            } else {
                payMethodIds.delete(0, payMethodIds.length());
            }
            // Joins the payment keys the same way, leaving out "99". For example, ["3","99","5"]
            // gives "3,5". When nothing remains, an empty string is sent.
            if (paymentKeys.size() > 0) {
                for (int i = 0; i < paymentKeys.size(); i++) {
                    if (!paymentKeys.get(i).equals("99")) {
                        payMethodIds.append(paymentKeys.get(i)).append(",");
                    }
                }
            }
            if (payMethodIds.length() > 0) {
                //如果Ids长度 > 0,表示里面有存在值的,就删掉末尾的逗号,
                payMethodIds.deleteCharAt(payMethodIds.lastIndexOf(","));
            }

            // The request runs on a plain thread, and all result handling goes back to the UI
            // thread. Each call reads the filter fields as they are when the thread runs.
            new Thread(() -> {
                BaseResult baseResult = NotificationSender.getInstance().postWorkList(context, sortRule, "", classificationId, String.valueOf(classLevel), gender, searchQuery, pageNum, pageSize, payMethodIds.toString(), tagId, jobFilter, workTimeFilter, areaIds.toString(), excludePcIds);
                runOnUiThread(() -> {
                    // Both the refresh and load-more spinners are stopped first, so every outcome
                    // (failure, error message, empty or data) leaves the layout idle.
                    dismissLoadingDialog();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                    }
                    if (baseResult == null) {
                        showToast(getString(R.string.connect_server_fail_retry));
                        showErrorView();
                        return;
                    }
                    if (!baseResult.isSuccess()) {
                        showToast(baseResult.getMsg());
                        showErrorView();
                        return;
                    }
                    WorkListEntity result = baseResult.toObject(WorkListEntity.class);
                    // A response body that does not parse disables load-more and shows the empty
                    // view.
                    if (result == null) {
                        refreshLayout.setPullLoadEnable(false);
                        showEmptyView();
                    } else {
                        if (result.getResults() != null && result.getResults().size() != 0) {
                            classifyWorkEntities(result.getResults());//对岗位数据分类（普通岗位和特殊广告）
                            // Page one replaces workList and clears jobAdapter so
                            // refreshWorkListView builds a new adapter. Later pages append to the
                            // existing list.
                            if (pageNum == 1) {
                                workList = result.getResults();
                                jobAdapter = null;
                                if (shareBean == null) {
                                    shareBean = new ShareBean();
                                }
                                // The share data is filled and the menu is invalidated only when a
                                // share logo is present. Without a logo the menu stays hidden and
                                // shareBean stays empty.
                                if (!StringUtils.isEmpty(result.getPartJobShareLogo())) {//有参数有值才拼装及展示分享
                                    //存储分享内容
                                    shareBean.setLogo(result.getPartJobShareLogo());
                                    shareBean.setShareContent(result.getPartJobShareContent());
                                    shareBean.setTargetUrl(result.getPartJobShareUrl());
                                    shareBean.setMiniAppShare(result.getMiniAppShare());
                                    shareBean.setTitle(result.getPartJobShareTitle());
                                    menuShareEnabled = true;// 可以分享
                                    invalidateOptionsMenu();
                                }

                            } else {
                                workList.addAll(result.getResults());
                            }
                            // Load-more stays enabled while the total exceeds what has been
                            // received. With a total of 45: page one returns 20 (45>20, enabled),
                            // page two returns 20 (45>40, enabled), page three returns 5 (45>45 is
                            // false, disabled).
                            if (result.getTotalCount() > (result.getResults().size() + loadedCount)) {
                                refreshLayout.setPullLoadEnable(true);
                            } else {
                                refreshLayout.setPullLoadEnable(false);
                            }
                            loadedCount = loadedCount + result.getResults().size();
                            refreshWorkListView();
                        } else {
                            refreshLayout.setPullLoadEnable(false);
                            if (pageNum == 1) {
                                showEmptyView();
                            } else {
                                showToast(getString(R.string.no_more_data));
                            }

                        }
                    }
                });
            }).start();
        } else {
            dismissLoadingDialog();
            showErrorView();
        }
    }


    /**
     * Called only after workList was updated. A null jobAdapter means the list object was
     * replaced, so a new adapter is bound; otherwise the existing adapter is notified.
     */
    private void refreshWorkListView() {
        if (CollectionUtil.isEmpty(workList)) {
            showEmptyView();
        } else {
            showListView();
            if (jobAdapter == null) {// 首次创建和点击菜单选项清空数据后设置
                jobAdapter = new JobListAdapter(context, workList);
                // A new TrackPositionIdEntity is made for each fresh adapter and on every page-one
                // reload, and onWorkItemClick passes it to the click statistics.
                positionIdEntity = new TrackPositionIdEntity(1082L, 1001L);
                jobAdapter.setPositionIdEntity(positionIdEntity);
                jobAdapter.setUploadNewTracker(true);
                mainListView.setAdapter(jobAdapter);
            } else {// 上拉加载更多刷新
                if (pageNum == 1) {// 刚松开下拉刷新或者点击菜单选项,PageCodeId有变化,更新PageCodeId
                    positionIdEntity = new TrackPositionIdEntity(1082L, 1001L);
                    jobAdapter.setPositionIdEntity(positionIdEntity);
                }
                jobAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 点击 “全部兼职” 时候调用 泡泡窗口的选择二级菜单那个
     */
    public void changeWorkCategory(View workCategory) {
        // Requires the header to have loaded and to contain at least one first-level category,
        // because createCategoryPopup reads the first entry.
        if (workListHeader == null) {
            showToast("请等待兼职数据加载完成");
            return;
        }
        firstClassifications = workListHeader.getClassifications();
        if (CollectionUtil.isEmpty(firstClassifications)) {
            showToast("参数异常");
            return;
        }

        // The popup is built once, from the classifications present at that time, and then
        // toggled: a second tap while it is showing closes it.
        if (categoryPopup == null) {
            createCategoryPopup();
        }
        if (categoryPopup.isShowing()) {
            dismissPopup(categoryPopup);
        } else {
            popupType = 0;
            highlightFilterTab(popupType);

            StatisticsUtil.simpleStatisticsAction(context, "C0030006");
            showPopup(categoryPopup, selectionView);
        }

    }


    /**
     * 点击 “地区” 时候调用 地区选择
     */
    public void changeWorkArea(View workArea) {
        // Needs at least one area in the header. The popup and its tags are built once and then
        // toggled open or closed.
        if (workListHeader == null || workListHeader.getAreas().size() <= 0) {
            showToast("分类数据加载失败,请重新刷新页面");
            return;
        }
        if (areaPopup == null) {
            createAreaPopup();
        }
        if (areaPopup.isShowing()) {
            dismissPopup(areaPopup);
        } else {
            popupType = 1;
            highlightFilterTab(popupType);

            StatisticsUtil.simpleStatisticsAction(context, "C0030008");
            showPopup(areaPopup, selectionView);
        }
    }

    /**
     * Opens every filter popup anchored to the selectionView bar through PopupHelper.
     */
    private void showPopup(PopupWindow popup, View memo) {
        PopupHelper.showPopwindow(popup, memo, this);
    }

    /**
     * Makes the content background transparent before dismissing. dismiss fires the popup's
     * dismiss listener, which resets the tab chosen by popupType.
     */
    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            if (popup.getContentView() != null) {
                popup.getContentView().setBackgroundColor(0x00000000);
            }
            popup.dismiss();
        }
    }

    /**
     * 点击 “工作排序” 时候调用需要调用
     */
    public void changeWorkSort(View workSort) {
        // Returns silently when the header is missing or has no sort rules.
        if (workListHeader == null || workListHeader.getSortRules().size() <= 0) {
            return;
        }

        if (sortPopup == null) {
            createSortPopup();

        }
        if (sortPopup.isShowing()) {
            dismissPopup(sortPopup);
        } else {
            popupType = 2;
            highlightFilterTab(popupType);
            // The adapter is created once and then given the current sortText on each opening, so
            // the list can mark the rule currently applied.
            if (sortAdapter == null) {
                sortAdapter = new KVBeanAdapter(context, sortText, workListHeader.getSortRules());
                sortListView.setAdapter(sortAdapter);
            } else {
                sortAdapter.setData(workListHeader.getSortRules(), sortText);
            }
            showPopup(sortPopup, selectionView);
        }
    }

    /**
     * Turns the arrow and label of the tab for type (0 category, 1 area, 2 sort) green; any other
     * value changes nothing.
     */
    private void highlightFilterTab(int type) {
        switch (type) {
            case 0: // workCategory 筛选泡泡窗
                workArrow.setImageResource(R.drawable.search_up_selected);
                workTextView.setTextColor(getResources().getColor(R.color.normal_green));
                break;
            case 1: // workArea 筛选泡泡窗
                areaArrow.setImageResource(R.drawable.search_up_selected);
                areaTextView.setTextColor(getResources().getColor(R.color.normal_green));
                break;
            case 2: // workSort 筛选泡泡窗
                sortArrow.setImageResource(R.drawable.search_up_selected);
                sortTextView.setTextColor(getResources().getColor(R.color.normal_green));
                break;
        }
    }

    /**
     * Turns the tab for type back to the gray, down-arrow style; called from the popup dismiss
     * listeners.
     */
    private void resetFilterTab(int type) {
        switch (type) {
            case 0: // workCategory 筛选泡泡窗 工作分类
                workArrow.setImageResource(R.drawable.search_down_normal);
                workTextView.setTextColor(getResources().getColor(R.color.gray8));
                break;
            case 1: // workArea 筛选泡泡窗 地点
                areaArrow.setImageResource(R.drawable.search_down_normal);
                areaTextView.setTextColor(getResources().getColor(R.color.gray8));
                break;
            case 2: // workSort 筛选泡泡窗 排序
                sortArrow.setImageResource(R.drawable.search_down_normal);
                sortTextView.setTextColor(getResources().getColor(R.color.gray8));
                break;
        }
    }


    /**
     * Builds the combined filter popup from the header: area tags, payment-form tags, a gender
     * radio group and a work-time toggle, plus clear and confirm buttons. Choices are stored in
     * fields as they are tapped, and the list reloads only through confirmFilter.
     */
    private void createAreaPopup() {
        View popupLayout = LayoutInflater.from(context).inflate(R.layout.jianzhi_filter_popup_view, null);
        areaPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        areaPopup.setAnimationStyle(R.style.popup_filter_top);
        areaPopup.setFocusable(true);
        areaPopup.setOutsideTouchable(true);
        areaPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // popupType is read when the popup is dismissed, not when it was created, so the dismiss
        // resets whichever tab was last marked as open.
        areaPopup.setOnDismissListener(() -> resetFilterTab(popupType));

        LinearLayout filterDisLayout = popupLayout.findViewById(R.id.filter_dis_ll);
        filterDisLayout.setOnClickListener(new HomeJianZhiCategoryClickListener(this));

        cityRegionLayout = popupLayout.findViewById(R.id.city_region_ll);
        payMethodLayout = popupLayout.findViewById(R.id.pay_method_ll);
        TextView cancelConfirmView = popupLayout.findViewById(R.id.cancel_confirm_ll);
        TextView confirmButton = popupLayout.findViewById(R.id.confirm_filter_button);

        RadioGroup radioGroup = popupLayout.findViewById(R.id.gender_radio_group);
        radioGroup.setOnCheckedChangeListener(new HomeJianZhiCheckedChangeListener(this));

        workTimeText = popupLayout.findViewById(R.id.work_time);
        // Restores the work-time button style from timeSelected, because the popup views are
        // created after the field may already be set.
        updateTimeFilterStyle(timeSelected, workTimeText);
        workTimeText.setOnClickListener(new HomeJianZhiClickListener(this));

        areaList = workListHeader.getAreas();
        if (areaList != null && areaList.size() > 0) {
            cityRegionLayout.removeAllViews();
            // Building the tags also selects the default area tag (id 0) when no area is selected
            // yet; see buildTagViews.
            View view = buildTagViews(areaList);
            cityRegionLayout.addView(view);
        }

        clearingFormList = workListHeader.getClearingForms();
        if (clearingFormList != null && clearingFormList.size() > 0) {
            payMethodLayout.removeAllViews();
            View view = buildTagViews(clearingFormList);
            payMethodLayout.addView(view);
        }

        // The cancel view receives the radio group so that clearAllFilters can reset gender; the
        // confirm button leads to confirmFilter.
        cancelConfirmView.setOnClickListener(new HomeJianZhiRadioGroupClickListener(this, radioGroup));
        confirmButton.setOnClickListener(new HomeJianZhiViewClickListener(this));

    }

    /**
     * Closes the filter popup without reloading; the stored choices stay for the next load.
     */
    final void dismissAreaPopup(View view) {
        if (areaPopup != null) {
            dismissPopup(areaPopup);
        }
    }

    /**
     * Stores "2" for female, "1" for male and "" for unlimited. Any other checked id leaves gender
     * unchanged. The value is sent on the next loadWorkList call.
     */
    final void onGenderChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.female) {
            gender = "2";
        } else if (checkedId == R.id.male) {
            gender = "1";
        } else if (checkedId == R.id.unlimited) {
            gender = "";
        }
    }

    /**
     * Flips workTimeFilter between "1" and "" and restyles the button; nothing is requested until
     * a later load.
     */
    final void toggleWorkTime(View view) {
        if (timeSelected) {
            workTimeFilter = "";
            timeSelected = false;
        } else {
            workTimeFilter = "1";
            timeSelected = true;
        }
        updateTimeFilterStyle(timeSelected, workTimeText);
    }

    /**
     * Clears every choice in the filter popup but does not reload. Checking the unlimited radio
     * button also sets gender to "".
     */
    final void clearAllFilters(RadioGroup radioGroup, View view) {
        areaText = "";
        selectedAreaMap.clear();
        paymentKeys.clear();
        gender = "";
        radioGroup.check(R.id.unlimited);
        if (timeSelected) {
            workTimeFilter = "";
            timeSelected = false;
            updateTimeFilterStyle(false, workTimeText);
        }

        for (WorkAreaClassEntity entity : areaList) {
            entity.setSelected(false);
        }
        // The tags are rebuilt after the map and key list are emptied. Because buildTagViews
        // selects the id 0 area and the "不限" payment option whenever nothing is selected, clearing
        // leaves those defaults selected.
        cityRegionLayout.removeAllViews();
        View areaLayout = buildTagViews(areaList);
        cityRegionLayout.addView(areaLayout);


        for (KVBean bean : clearingFormList) {
            bean.setSelected(false);
        }
        paymentKeys.clear();
        payMethodLayout.removeAllViews();
        View payLayout = buildTagViews(clearingFormList);
        payMethodLayout.addView(payLayout);

        StatisticsUtil.simpleStatisticsAction(context, "C0030010");
    }

    /**
     * Applies the stored filter choices: closes the popup, restarts paging from page one with the
     * refresh spinner showing, and reloads.
     */
    final void confirmFilter(View view) {
        StatisticsUtil.simpleStatisticsAction(context, "C0030009");
        dismissPopup(areaPopup);
        pageNum = 1;
        refreshLayout.setRefreshing(true);
        loadedCount = 0;
        loadWorkList();
    }


    /**
     * Shared style toggle: white text on green when selected, gray text on gray when not. The same
     * pair is used by the tag buttons.
     */
    private void updateTimeFilterStyle(boolean selected, TextView button) {
        if (selected) {
            button.setTextColor(getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
        } else {
            button.setTextColor(getResources().getColor(R.color.gray6));
            button.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
        }
    }

    /**
     * Builds the sort popup once. Its list items lead to onSortOrAreaSelected, and the dim area
     * leads to diss.
     */
    private void createSortPopup() {//创建排序泡泡窗
        View popupLayout = getLayoutInflater().inflate(R.layout.jianzhi_sort_popup_list, null);
        sortPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setAnimationStyle(R.style.popup_filter_top);
        sortListView = popupLayout.findViewById(R.id.mlist);

        popupLayout.findViewById(R.id.diss_ll).setOnClickListener(new HomeJianZhiDissClickListener(this));

        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        sortPopup.setOnDismissListener(() -> resetFilterTab(popupType));
        sortListView.setOnItemClickListener(new HomeJianZhiSortOrAreaItemClickListener(this));
    }

    /**
     * Dismisses the sort popup and then uses popupType to decide which header list the tapped
     * position refers to. With 1 the area at that index is added to the selection; with 2 the sort
     * key and label are taken. Either way paging restarts and the list reloads.
     */
    final void onSortOrAreaSelected(AdapterView parent, View view, int position, long id) {
        dismissPopup(sortPopup);
        if (popupType == 1) { // 地区
            areaText = workListHeader.getAreas().get(position).getAreaName();
            selectedAreaMap.put(workListHeader.getAreas().get(position).getAreaId(), String.valueOf(workListHeader.getAreas().get(position).getAreaId()));
            areaTextView.setText(areaText);
        } else if (popupType == 2) { // 排序
            sortText = workListHeader.getSortRules().get(position).getValue();
            sortRule = workListHeader.getSortRules().get(position).getKey();
            sortTextView.setText(sortText);

            // The statistics code is "C003" followed by the 1-based position padded to four
            // digits; for example, position 2 gives "C0030003".
            String position4 = String.format(Locale.getDefault(), "%04d", (position + 1));
            StatisticsUtil.simpleStatisticsAction(context, "C003" + position4);
        }
        pageNum = 1;
        loadedCount = 0;// PageCodeId 有变化
        refreshLayout.setRefreshing(true);
        loadWorkList();
    }

    public void diss(View disLayout) {
        dismissPopup(sortPopup);
    }

    /**
     * Retry from the error view. The header task is restarted only when online, while loadWorkList
     * runs either way and shows the error view again when offline.
     */
    public void default_click(View view) {
        showLoadingDialog("加载");
        if (NetworkUtil2.isNetWork(context)) {
            LoadWorkClassTask loadWorkClassTask = new LoadWorkClassTask();
            loadWorkClassTask.execute();
        }
        loadWorkList();
    }

    private void showListView() {
        refreshLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * Picks the search variant of the empty picture and text when fromSource is "search"; every
     * other source gets the no-work variant. The retry button is hidden.
     */
    private void showEmptyView() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(fromSource)) {
            if (fromSource.equals("search")) {
                nullDataImage.setImageResource(R.drawable.no_search_result);
                nullDataText.setText(getString(R.string.have_no_search_result));
            } else {
                nullDataImage.setImageResource(R.drawable.no_sign_img);
                nullDataText.setText(getString(R.string.have_no_work));
            }
        } else {
            nullDataImage.setImageResource(R.drawable.no_sign_img);
            nullDataText.setText(getString(R.string.have_no_work));
        }
        addButton.setVisibility(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and shows the no-connection picture with the retry button, which leads to
     * default_click.
     */
    private void showErrorView() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        nullDataImage.setImageResource(R.drawable.no_connect_img);
        nullDataText.setVisibility(View.GONE);
        addButton.setText("加载失败，再试试");
        addButton.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the two-column category popup. The left column lists first-level categories, and the
     * right column starts with the first category's second-level list.
     */
    private void createCategoryPopup() {
        popupFirstClasses = firstClassifications;
        curFirstClassName = firstClassifications.get(0).getName();
        View view = LayoutInflater.from(this).inflate(R.layout.mulpopup_layout, null);
        leftListView = view.findViewById(R.id.pop_listview_left);
        rightListView = view.findViewById(R.id.pop_listview_right);

        view.findViewById(R.id.muldiss_ll).setOnClickListener(new HomeJianZhiMulDissClickListener(this));

        categoryPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryPopup.setAnimationStyle(R.style.popup_filter_top);
        categoryPopup.setFocusable(true);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        categoryPopup.setHeight(ScreenUtil2.getScreenHeight(this));
        categoryPopup.setWidth(ScreenUtil2.getScreenWidth(this));
        // Scrolling both columns back to the top on dismiss makes the next opening start at the
        // first rows.
        categoryPopup.setOnDismissListener(() -> {
            leftListView.setSelection(0);
            rightListView.setSelection(0);
            resetFilterTab(popupType);
        });

        FirstLevelListAdapter leftListAdapter = new FirstLevelListAdapter(this, popupFirstClasses);
        leftListView.setAdapter(leftListAdapter);
        // secondClassList is the list object behind the right adapter, so refreshSecondClassList
        // changes it in place and keeps the adapter bound.
        secondClassList = new ArrayList<>();
        if (popupFirstClasses != null && popupFirstClasses.size() > 0) {
            if (popupFirstClasses.get(0).getSecondClassifications() != null) {
                secondClassList.addAll(popupFirstClasses.get(0).getSecondClassifications());
            }
        }
        RightListAdapter rightListAdapter = new RightListAdapter(this, secondClassList);
        rightListView.setAdapter(rightListAdapter);

        leftListView.setOnItemClickListener(new HomeJianZhiItemWithHolderClickListener(this, rightListAdapter));
        rightListView.setOnItemClickListener(new HomeJianZhiItemWithEntryClickListener(this, leftListAdapter));
    }

    final void onFirstClassSelected(RightListAdapter rightListAdapter, AdapterView parent, View view, int position, long id) {
        // A first-level category with no second-level entries is applied directly, with
        // secondClassId -1 and the category's own level; its popup closes.
        List<WorkSecondClassEntity> workSecondClassifications = popupFirstClasses.get(position).getSecondClassifications();
        curFirstClassName = popupFirstClasses.get(position).getName();
        if (workSecondClassifications == null || workSecondClassifications.size() == 0) {
            dismissPopup(categoryPopup);
            applyClassFilter(popupFirstClasses.get(position).getClassificationId(), -1, popupFirstClasses.get(position).getName(), popupFirstClasses.get(position).getClassLevel());
            return;
        }
        FirstLevelListAdapter leftListAdapter = (FirstLevelListAdapter) parent.getAdapter();
        // Tapping the category already highlighted does nothing; any other category moves the
        // highlight and swaps the right column's entries.
        if (leftListAdapter.getSelectedPosition() != position) {
            leftListAdapter.setSelectedPosition(position);
            leftListAdapter.notifyDataSetChanged();
            refreshSecondClassList(workSecondClassifications, rightListAdapter);
        }
    }

    final void onSecondClassSelected(FirstLevelListAdapter leftListAdapter, AdapterView parent, View view, int position, long id) {
        dismissPopup(categoryPopup);
        // The first-level category comes from the left adapter's highlighted position, so the
        // right-column position is resolved against that category's second-level list.
        int firstMenuPosition = leftListAdapter.getSelectedPosition();
        int firstClassId = popupFirstClasses.get(firstMenuPosition).getClassificationId();
        int secondClassId = popupFirstClasses.get(firstMenuPosition).getSecondClassifications().get(position).getClassificationId();
        String name = popupFirstClasses.get(firstMenuPosition).getSecondClassifications().get(position).getName();
        int classLevel = popupFirstClasses.get(firstMenuPosition).getSecondClassifications().get(position).getClassLevel();
        // A second-level entry named "全部" labels the tab with the parent category's name; any
        // other entry shows its own name.
        String classification = name.equals("全部") ? curFirstClassName : name;
        refreshLayout.setRefreshing(true);
        applyClassFilter(firstClassId, secondClassId, classification, classLevel);
    }

    /**
     * Replaces the right column's entries in place and notifies its adapter.
     */
    private void refreshSecondClassList(List<WorkSecondClassEntity> workSecondClassifications, RightListAdapter rightListAdapter) {
        secondClassList.clear();
        secondClassList.addAll(workSecondClassifications);
        rightListAdapter.notifyDataSetChanged();
    }

    /**
     * classLevel decides which id is filtered on. Level 2 uses the second-level id and every other
     * level uses the first-level id; for example, (7, 31, "…", 2) sends 31, while (7, -1, "…", 1)
     * sends 7. Paging then restarts at page one.
     */
    private void applyClassFilter(int firstClassId, int secondClassId, String classification, int classLevel) {
        StatisticsUtil.simpleStatisticsAction(context, "C0030007");
        this.classLevel = classLevel;
        categoryText = classification;
        workTextView.setText(categoryText);
        if (classLevel == 2) {
            classificationId = secondClassId;
        } else {
            classificationId = firstClassId;
        }
        pageNum = 1;
        loadedCount = 0;// PageCodeId 有变化
        loadWorkList();
    }

    /**
     * Tap on the dim area of the category popup; it only closes the popup.
     */
    public void muldiss(View dialogLayout) {
        dismissPopup(categoryPopup);
    }

    public void toShare() {
        // Shows a toast and stops when no target URL was stored from page one; otherwise it passes
        // shareBean to ShareHelper.
        if (StringUtils.isEmpty(shareBean.getTargetUrl())) {
            showToast("参数错误");
            return;
        }
        ShareHelper.setShare(this, shareBean);
    }

    /**
     * Lays out area or payment-form tags in rows of four equal-width buttons inside a vertical
     * layout, with default selections and click listeners. An empty list returns an empty layout.
     */
    private View buildTagViews(List datas) {
        LinearLayout tagsLayout = new LinearLayout(context);
        tagsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lineChild = new LinearLayout(context);
        // Width per tag is a quarter of the screen width minus 24dp. For example, a 1080px screen
        // at density 3 gives maxWidth 1008 and oneItemWidth 252; integer division keeps four tags
        // within maxWidth.
        int maxWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 24);
        float currentWidth = 0;
        int oneItemWidth = maxWidth / 4;
        int lastSize = 0;
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(oneItemWidth, ScreenUtil2.dp2px(context, 25));
        LinearLayout.LayoutParams itemsLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        itemsLayoutParams.setMargins(0, ScreenUtil2.dp2px(context, 15), 0, 0);
        for (Object tTag : datas) {
            LinearLayout tagItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.intern_filter_box, null);
            final TextView btnTag = tagItem.findViewById(R.id.gray_button_text);
            if (tTag instanceof WorkAreaClassEntity) {
                WorkAreaClassEntity entity = (WorkAreaClassEntity) tTag;
                // When no area is selected yet, the area with id 0 is marked selected and added to
                // the map, so a fresh popup never shows an empty area choice.
                if (entity.getAreaId() == 0 && selectedAreaMap.size() == 0) {
                    entity.setSelected(true);
                    selectedAreaMap.put(entity.getAreaId(), String.valueOf(entity.getAreaId()));
                }
                if (entity.isSelected()) {
                    btnTag.setTextColor(context.getResources().getColor(R.color.white));
                    btnTag.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                } else {
                    btnTag.setTextColor(context.getResources().getColor(R.color.gray6));
                    btnTag.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
                }
                btnTag.setText(entity.getAreaName());
                tagItem.setTag(entity);
            }
            if (tTag instanceof KVBean) {
                KVBean kvBean = (KVBean) tTag;
                // Likewise, the payment option valued "不限" is selected when no key is stored yet.
                if (kvBean.getValue().equals("不限") && paymentKeys.size() == 0) {
                    kvBean.setSelected(true);
                    paymentKeys.add(kvBean.getKey());
                }
                if (kvBean.isSelected()) {
                    btnTag.setTextColor(context.getResources().getColor(R.color.white));
                    btnTag.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                } else {
                    btnTag.setTextColor(context.getResources().getColor(R.color.gray6));
                    btnTag.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
                }
                btnTag.setText(kvBean.getValue());
                tagItem.setTag(kvBean);
            }
            // Tags 1 to 4 reach 252, 504, 756 and 1008 (all ≤ 1008) and share a row. Tag 5 reaches
            // 1260, so the row is closed, a new row starts with it, and currentWidth restarts at
            // one tag width.
            currentWidth += oneItemWidth;
            if (maxWidth >= currentWidth) {
                lineChild.addView(tagItem, itemLayoutParams);
            } else {
                // Rows after the first get the 15dp top-margin params when they are closed, so the
                // first row sits flush at the top.
                if (tagsLayout.getChildCount() > 0) {
                    lineChild.setLayoutParams(itemsLayoutParams);
                }
                tagsLayout.addView(lineChild);
                lineChild = new LinearLayout(context);
                lineChild.addView(tagItem, itemLayoutParams);
                currentWidth = oneItemWidth;
            }
            lastSize++;
            // After the last tag the open row is added as well; otherwise a partly filled final
            // row would be lost.
            if (datas.size() == lastSize) {
                lineChild.setLayoutParams(itemsLayoutParams);
                tagsLayout.addView(lineChild);
            }
            // Each tag button gets its own listener carrying the item, the button and the whole
            // list, so onTagClicked can restyle or rebuild.
            btnTag.setOnClickListener(new HomeJianZhiFilterClickListener(this, tTag, btnTag, datas));

        }
        return tagsLayout;
    }

    /**
     * Toggles one area or payment tag. Deselecting only restyles that button and does not rebuild,
     * so the selection can become empty and is then sent as an empty string.
     */
    final void onTagClicked(Object item, TextView button, List datas, View view) {
        if (item instanceof WorkAreaClassEntity) {
            WorkAreaClassEntity entity = (WorkAreaClassEntity) item;
            if (entity.isSelected()) {
                entity.setSelected(false);
                selectedAreaMap.remove(entity.getAreaId());
                button.setTextColor(context.getResources().getColor(R.color.gray6));
                button.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
            } else {
                entity.setSelected(true);
                selectedAreaMap.put(entity.getAreaId(), String.valueOf(entity.getAreaId()));
                button.setTextColor(context.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                // Picking the area named "不限" while others are selected clears every other area
                // and rebuilds the rows so their styles match.
                if (entity.getAreaName().equals("不限") && selectedAreaMap.size() > 1) {
                    for (Object tag : datas) {
                        if (tag instanceof WorkAreaClassEntity) {
                            if (!((WorkAreaClassEntity) tag).getAreaName().equals("不限")) {
                                ((WorkAreaClassEntity) tag).setSelected(false);
                                selectedAreaMap.remove(((WorkAreaClassEntity) tag).getAreaId());
                            }
                        }
                    }
                    cityRegionLayout.removeAllViews();
                    View areaLayout = buildTagViews(datas);
                    cityRegionLayout.addView(areaLayout);
                }
                // Picking any area while id 0 is selected clears the entries named "不限" and
                // rebuilds, so the two kinds never stay selected together.
                if (selectedAreaMap.containsKey(0) && selectedAreaMap.size() > 1) {
                    for (Object tag : datas) {
                        if (tag instanceof WorkAreaClassEntity) {
                            if (((WorkAreaClassEntity) tag).getAreaName().equals("不限")) {
                                ((WorkAreaClassEntity) tag).setSelected(false);
                                selectedAreaMap.remove(((WorkAreaClassEntity) tag).getAreaId());
                            }
                        }
                    }
                    cityRegionLayout.removeAllViews();
                    View areaLayout = buildTagViews(datas);
                    cityRegionLayout.addView(areaLayout);
                }
            }
            Log.i("Selected_Regions", selectedAreaMap.toString());
        }

        // Payment tags follow the same rules as areas: "不限" clears the others, and picking another
        // option while key "99" is stored clears the "不限" entry.
        if (item instanceof KVBean) {
            KVBean kvBean = (KVBean) item;
            if (kvBean.isSelected()) {//如果此时为true，即是要FALSE
                kvBean.setSelected(false);
                paymentKeys.remove(kvBean.getKey());
                button.setTextColor(context.getResources().getColor(R.color.gray6));
                button.setBackgroundResource(R.drawable.gray_round_solid_bg_2);
            } else {
                kvBean.setSelected(true);
                paymentKeys.add(kvBean.getKey());
                button.setTextColor(context.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.green_round_solid_bg_v44_2);
                if (kvBean.getValue().equals("不限") && paymentKeys.size() > 1) {//如果选中了不限且选中的有两个或以上
                    for (Object tag : datas) {
                        if (tag instanceof KVBean) {
                            if (!((KVBean) tag).getValue().equals("不限")) {//若不等于选中的不限
                                ((KVBean) tag).setSelected(false);
                                paymentKeys.remove(((KVBean) tag).getKey());
                            }
                        }
                    }
                    payMethodLayout.removeAllViews();
                    View payLayout = buildTagViews(datas);
                    payMethodLayout.addView(payLayout);
                }
                if (paymentKeys.contains("99") && paymentKeys.size() > 1) {//如果包含了不限，且不限外的长度>1
                    for (Object tag : datas) {
                        if (tag instanceof KVBean) {
                            if (((KVBean) tag).getValue().equals("不限")) {//若等于不限
                                ((KVBean) tag).setSelected(false);
                                paymentKeys.remove(((KVBean) tag).getKey());
                            }
                        }
                    }
                    payMethodLayout.removeAllViews();
                    View payLayout = buildTagViews(datas);
                    payMethodLayout.addView(payLayout);
                }
            }
            Log.i("Selected_Payments", paymentKeys.toString());
        }
    }

    /**
     * Splits one page into resource slots (objectType 2) and normal jobs, then reports exposures.
     * Page one empties all four lists first so that positions restart at 1.
     */
    private void classifyWorkEntities(List<WorkEntity> entities) {
        if (pageNum == 1) {
            if (specialWorkList != null) {
                specialWorkList.clear();
            }
            if (pendingSpecialList != null) {
                pendingSpecialList.clear();
            }
            if (normalWorkList != null) {
                normalWorkList.clear();
            }
            if (pendingNormalList != null) {
                pendingNormalList.clear();
            }
        }
        for (WorkEntity entity : entities) {
            if (entity.getObjectType() == 2) {

                if (specialWorkList == null) {
                    specialWorkList = new ArrayList<>();
                }
                if (pendingSpecialList == null) {
                    pendingSpecialList = new ArrayList<>();
                }
                specialWorkList.add(entity);
                pendingSpecialList.add(entity);

            } else {

                if (normalWorkList == null) {
                    normalWorkList = new ArrayList<>();
                }
                if (pendingNormalList == null) {
                    pendingNormalList = new ArrayList<>();
                }
                normalWorkList.add(entity);
                pendingNormalList.add(entity);

            }
        }

        // Tag listings report only normal-job exposures, with the tag prefix; other listings
        // report resource slots and normal jobs.
        if (!TextUtils.isEmpty(tagId) && !"0".equals(tagId)) {
            reportListExposure(pendingNormalList, true);// 上报列表曝光
        } else {
            reportSpecialExposure(pendingSpecialList); // 上报资源位曝光
            reportListExposure(pendingNormalList, false);// 上报列表曝光
        }

    }


    /**
     * 岗位列表曝光埋点
     */
    private void reportListExposure(List<WorkEntity> pendingList, boolean isFromTag) {
        // Builds one exposure event per entry of this page. The id is "P006" for tag listings or
        // "P004" otherwise, followed by a 4-digit running position, and all of them are sent as
        // one batch.
        if (pendingList != null) {
            List<QTStatisticsBean> trackInfo = new ArrayList<>();
            for (int i = 0; i < pendingList.size(); i++) { // 遍历
                QTStatisticsBean track = new QTStatisticsBean();
                if (pageNum == 1) {
                    popupType = (i + 1);
                } else { // pageNum != 1
                    // On later pages the numbering continues from the earlier pages. For example,
                    // 18 normal jobs on page one and 19 on page two give normalWorkList size 37,
                    // so page two starts at 37-19+0+1 = 19.
                    popupType = normalWorkList.size() - pendingList.size() + i + 1;
                }
                String position = String.format(Locale.getDefault(), "%04d", popupType);
                if (isFromTag) {
                    track.setEventId("P006" + position); // 直接贴到code上
                } else {
                    track.setEventId("P004" + position); // 直接贴到code上
                }
                track.setPartJobId(pendingList.get(i).getPartJobId());
                trackInfo.add(track);
            }
            // Emptying the pending list after reporting keeps the same page from being reported
            // twice.
            pendingNormalList.clear();
            StatisticsUtil.simpleListStatisticsAction(context, trackInfo);
        }
    }


    /**
     * 岗位列表C埋点
     */
    private void reportItemClick(WorkEntity work, boolean isFromTag) {
        // The click position is the 1-based index in normalWorkList, padded to four digits after
        // "C006" (tag) or "C004"; an entry not in the list gets position 0.
        int position = normalWorkList.indexOf(work) + 1;
        String itemPosition = "";// 先置空
        if (isFromTag) {
            itemPosition = "C006" + String.format(Locale.getDefault(), "%04d", position); // 直接贴到code上
        } else {
            itemPosition = "C004" + String.format(Locale.getDefault(), "%04d", position); // 直接贴到code上
        }

        StatisticsUtil.simpleStatisticsPartJobIdAction(context, itemPosition, work.getPartJobId());
    }


    /**
     * 特殊广告位、1级专区入口曝光埋点
     */
    private void reportSpecialExposure(List<WorkEntity> pendingList) {
        // Sends one "P005" exposure per resource slot on this page, each with the resource id from
        // its JumpEntity, and then empties the pending list.
        if (pendingList != null) {
            List<QTStatisticsBean> trackInfo = new ArrayList<>();
            for (int i = 0; i < pendingList.size(); i++) { // 遍历
                QTStatisticsBean track = new QTStatisticsBean();
                String position = String.format(Locale.getDefault(), "%04d", (specialWorkList.size() + i + 1));
                track.setEventId("P005" + position);
                track.setResourceId(pendingList.get(i).getResourceLocation().resourceId);
                trackInfo.add(track);
            }
            pendingSpecialList.clear();
            StatisticsUtil.simpleListStatisticsAction(context, trackInfo);
        }
    }


    /**
     * 特殊广告位、1级专区入口点击埋点
     */
    private void reportResourceClick(WorkEntity work) {
        // Reports the resource slot's 1-based index in specialWorkList as "C005" plus four digits,
        // with its resource id.
        int position = specialWorkList.indexOf(work);
        String eventId = "C005" + String.format(Locale.getDefault(), "%04d", (position + 1));
        StatisticsUtil.simpleStatisticsResourceIdAction(context, eventId, work.getResourceLocation().resourceId);
    }

    /**
     * Fetches the filter header off the main thread and stores it in workListHeader on the main
     * thread; the popups can only open after this has succeeded.
     */
    private class LoadWorkClassTask extends AsyncTask<String, Integer, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... strings) {
            return NotificationSender.getInstance().getWorkClassList(context);
        }

        @Override
        protected void onPostExecute(BaseResult baseResult) {
            // On success it also clears the city-change flag and saves the header locally. On
            // failure workListHeader stays as it was, so the filter tabs keep showing their
            // waiting messages.
            if (baseResult != null && baseResult.isSuccess()) {
                SPUtil.setCityChange(context, false);
                workListHeader = baseResult.toObject(WorkListHeaderEntity.class);
                LocalFileUtil.SaveLocalWorkClass(context, workListHeader);
            }
        }
    }

    /**
     * Short toast used for server messages and the waiting messages of the filter tabs.
     */
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu is inflated only after page one has set menuShareEnabled;
        // invalidateOptionsMenu in loadWorkList makes this run again.
        if (menuShareEnabled){
            getMenuInflater().inflate(R.menu.job_work_detail_container, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows the share item whenever it has been inflated.
        if (menuShareEnabled&&menu.findItem(R.id.job_menue_share)!=null){
            menu.findItem(R.id.job_menue_share).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item leads to toShare; every item is reported as handled.
        if (item.getItemId() == R.id.job_menue_share) {
            toShare();
        }
        return true;
    }
}
