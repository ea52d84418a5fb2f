/*
 * Shows a new-user screen with a step view of red-packet rewards and a list of resource entries,
 * both filled by a NewPeoplePresenter. Requests go to presenter.getNewPeopleListData with
 * pageIndex and pageSize. They are sent from initView, onNewIntent, onResume, pull-to-refresh and
 * load-more. Answers come back through refreshTaskList, loadMoreFinish, loadNoData,
 * showNoDataView, showRedPackageStep and dealLoadDataError, which clear the isRefreshing and
 * isLoadingMore flags and stop the spinner. isLoggedOut, read from LogoutChecker, decides whether
 * a tap opens the login route or the target page. A receiver registered in initView and
 * unregistered in onDestroy asks the presenter for red-packet info when a task-finish broadcast
 * arrives.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.ExchangeMallActivity;
import com.renmevex.bnzpnew.homepage.newpeople.contract.NewPeopleContract;
import com.renmevex.bnzpnew.homepage.newpeople.edituesredu.NewPeopleEditUserEduActivity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewPeopleEntity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.renmevex.bnzpnew.homepage.newpeople.entity.RedDetail;
import com.renmevex.bnzpnew.homepage.newpeople.presenter.NewPeoplePresenter;
import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.obdatix.view.stepview.bean.StepBean;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen can be reached through the router path /newuser/home. isRefreshing and isLoadingMore
 * together act as a lock: onRefresh and onLoadMore do nothing while either flag is set.
 */
@Route(path = "/newuser/home")
@Deprecated
/**
 * 新人专享页面
 */
public class NewPeopleActivity extends AbsActivity<NewPeopleContract.NewPeoplePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener, NewPeopleContract.NewPeopleView, NewPeopleAdapter.OnAdapterActionListener {
    private TextView nullDataText;
    private TextView addButton;
    protected RelativeLayout nullDataLayout;

    private AutoSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * refreshTaskList and showNoDataView replace this adapter with a new one, so the item listener
     * has to be attached again each time.
     */
    private NewPeopleAdapter adapter;

    /**
     * 是否刷新
     */
    private boolean isRefreshing;
    /**
     * 是否加载更多
     */
    private boolean isLoadingMore;
    /**
     * 接口返回加载的数据条数
     */
    private volatile int loadedCount;

    /**
     * 未登录是否需要跳转登录页面
     */
    private boolean isLoggedOut = true;

    //页码和每页条数
    private int pageIndex = 1;
    /**
     * refreshTaskList turns load-more on only when one page returns at least pageSize (10000)
     * entries. With fewer entries, the first page is treated as the whole list.
     */
    private int pageSize = 10000;

    /**
     * The instance is kept so that onDestroy can unregister the same receiver that was registered.
     */
    private TaskFinishReceiver taskReceiver;

    private ImageButton backButton;
    private TextView rightText;

    //黑洞的附属页面
    private List<JumpEntity> resourceList = new ArrayList<>();
    /**
     * onStepViewClick reads this list by step type minus one. showRedPackageStep replaces it only
     * with a non-null list.
     */
    private List<NewUserRedInfo> redInfoList = new ArrayList<>();

    /**
     * A new intent re-reads the login state and restarts from page 1. isRefreshing is set before
     * the request, so pull and load-more gestures are ignored until an answer clears the flag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        isLoggedOut = LogoutChecker.isLogout(this);
        pageIndex = 1;
        loadedCount = 0;
        isRefreshing = true;
        presenter.getNewPeopleListData(pageIndex, pageSize);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Delegates to RouteConfig.NewUserRoutes. initView reads an "isAutoReceive" extra and, when it
     * is true, claims red packet 1 right away.
     */
    public static void launchFromRedPacket(boolean isAutoReceive) {
        RouteConfig.NewUserRoutes.launchFromRedPacket(isAutoReceive);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_people;
    }

    /**
     * Wires the title bar, list, empty view and broadcast receiver, then requests the first page.
     * Later steps read the presenter field, so the presenter has to be constructed before them.
     */
    @Override
    protected void initView() {
        // the presenter attaches itself to this view
        new NewPeoplePresenter(this);
        //标题栏头
        backButton = (ImageButton) findViewById(R.id.title_back_btn);
        backButton.setOnClickListener(new BackClickListener(this));
        rightText = (TextView) findViewById(R.id.tv_right_text);
        rightText.setOnClickListener(new RuleClickListener(this));
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_new_people);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows while the first request runs, but isRefreshing stays false here, so
        // gestures are not blocked during this load.
        refreshLayout.setRefreshing(true);


        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rv_new_people);
        layoutManager = new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // An empty entity gives the list an adapter before any data arrives.
        adapter = new NewPeopleAdapter(this, new NewPeopleEntity());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        // Load-more stays off until refreshTaskList sees a full page.
        recyclerView.setLoadMore(false);
        // Returning isRefreshing consumes every touch while a refresh is pending, so the list
        // cannot be scrolled or tapped during a reload.
        recyclerView.setOnTouchListener((v, event) -> isRefreshing);

        //无数据时
        addButton = (TextView) findViewById(R.id.add_button);
        // The empty-state button gets the shared no-op listener and is hidden.
        addButton.setOnClickListener(EmptyClickListener.NOOP_LISTENER);
        addButton.setVisibility(View.GONE);
        nullDataLayout = (RelativeLayout) findViewById(R.id.lay_null_data);
        nullDataLayout.setVisibility(View.GONE);
        nullDataText = (TextView) findViewById(R.id.nulldata);
        nullDataText.setText("暂无数据");


        //注册任务完成刷新
        registerTaskReceiver();

        presenter.getNewPeopleListData(pageIndex, pageSize);

        //自动领取红包
        if (null != getIntent() && getIntent().getBooleanExtra("isAutoReceive", false)) {
            // The intent is null-checked first. The extra defaults to false, so red packet 1 is
            // claimed only when the extra is explicitly true.
            presenter.receiveRedPackage(1);
        }
    }

    /**
     * Called by BackClickListener.
     */
    final void onBackClick(View view) {
        finish();
    }

    /**
     * Called by RuleClickListener. It reports the click event, then opens the rules web page.
     */
    final void onRuleClick(View view) {
        QTStatisticsBean mSendData = new QTStatisticsBean();
        mSendData.setEventId("C0691005");
        StatisticsUtil.simpleStatisticsActionNew(view.getContext(), mSendData);

        RouteConfig.WebRoutes.routeToBaseWebActivity(this, "https://m.jobsite.example/activity/v1?activityMark=81ce8da74a886e680781b4076136f989");
    }

    /**
     * Target of EmptyClickListener; it does nothing.
     */
    static final void onNoOpClick(View view) {

    }

    @Override
    public void onRefresh() {
        // A pull that comes while any request is pending is ignored. The response callbacks clear
        // both flags.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        pageIndex = 1;
        isRefreshing = true;
        refreshLayout.setRefreshing(true);
        presenter.getNewPeopleListData(pageIndex, pageSize);

    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }

        // The page number moves forward before the request. If the request fails,
        // dealLoadDataError steps it back, for example from 2 to 1.
        pageIndex = pageIndex + 1;
        isLoadingMore = true;
        presenter.getNewPeopleListData(pageIndex, pageSize);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-reads the login state. A logged-in user gets page 1 reloaded, so the
        // screen refreshes on return from the login page.
        isLoggedOut = LogoutChecker.isLogout(this);

        if (!isLoggedOut) {
            pageIndex = 1;
            refreshLayout.setRefreshing(true);
            isRefreshing = true;
            presenter.getNewPeopleListData(pageIndex, pageSize);
        }
    }

    @Override
    public void onClickQingBeanExchange() {
        QTStatisticsBean mSendData = new QTStatisticsBean();
        mSendData.setEventId("C0691004");
        StatisticsUtil.simpleStatisticsActionNew(this, mSendData);

        // A logged-out user is sent to login with the fromNewPeople flag. Otherwise the exchange
        // mall opens.
        if (isLoggedOut) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromNewPeople", true);
            RouteNavigator.newInstance("/me/login").withBundle(bundle).navigation(this);
        } else {
            ExchangeMallActivity.launch(this);
        }
    }

    @Override
    public void onClickWithdraw() {
        QTStatisticsBean mSendData = new QTStatisticsBean();
        mSendData.setEventId("C0691003");
        StatisticsUtil.simpleStatisticsActionNew(this, mSendData);

        if (isLoggedOut) {
            // Unlike the other entry points, this login route is opened without a bundle.
            RouteNavigator.newInstance("/me/login").navigation(this);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "青团宝");
            mBundle.putBoolean("visible", false);
            // The base URL is the config center value "QTBao", or AppConfig.qtbaoUrl as the
            // fallback, with the user token appended directly after it.
            mBundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("QTBao", AppConfig.qtbaoUrl) + DBUtil.getToken(this));
            mBundle.putString("from", "newpeople_qtbao");
            RouteConfig.WebRoutes.routeToBaseWebActivity(this, mBundle);
        }
    }

    @Override
    public void onClickBlackHoleItemListener(JumpEntity entity) {
        if (isLoggedOut) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromNewPeople", true);
            RouteNavigator.newInstance("/me/login").withBundle(bundle).navigation(this);
        } else {
            JumpUtil.jump(this, entity);
        }
    }

    @Override
    public void onStepViewClick(StepBean step) {
        if (isLoggedOut) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromNewPeople", true);
            RouteNavigator.newInstance("/me/login").withBundle(bundle).navigation(this);
        } else {
            // Step types 1 to 4 map to indices 0 to 3. For example, type 3 reads index 2 when the
            // list has at least 3 entries. A type past the end of the list is ignored without
            // feedback.
            if (step.getType() - 1 < redInfoList.size()) {
                NewUserRedInfo info = redInfoList.get(step.getType() - 1);
                if (null != info) {
                    // Status 0 only shows a toast: step 4 gets the three-day message, and the
                    // other steps get the info's red date.
                    if (info.getRedStatus() == 0) {

                        if (step.getType() == 4) {
                            ToastUtils.showLongStr("累计完成三天任务，才可以抽奖哦");
                        } else {
                            ToastUtils.showLongStr("请在" + info.getRedDate() + "再来领取红包奖励哦");
                        }
                    } else if (1 == info.getRedStatus()) {
                        // Status 1 starts the step's action: type 1 checks the packet status, type
                        // 2 opens the education form, type 3 opens the WeChat task with its task
                        // ids, and type 4 opens a link.
                        if (1 == step.getType()) {
                            presenter.checkRedPackageStatus();
                        } else if (2 == step.getType()) {   //填写详细信息
                            NewPeopleEditUserEduActivity.launch(this);
                        } else if (3 == step.getType()) {   //关注微信公众号
                            NewPeopleFollowWechatActivity.launch(this, info.getTaskId(), info.getTaskApplyId());
                        } else if (4 == step.getType()) {
                            //调转到活动页面
                            if (null != redInfoList && null != redInfoList.get(redInfoList.size() - 1))
                                RouteConfig.WebRoutes.routeToBaseWebActivity(this, redInfoList.get(redInfoList.size() - 1).getLink());
                            else
                                ToastUtils.showLongStr("请稍后重试");
                        }

                    } else if (3 == info.getRedStatus()) {
                        // Status 3 and status 2 show toasts. Any other status gives no feedback.
                        ToastUtils.showLongStr("任务失效");
                    } else if (2 == info.getRedStatus()) {
                        ToastUtils.showLongStr("奖励已经领取");
                    }
                }
            }
        }
    }

    /**
     * Handles a first-page result. A null entity only clears isLoadingMore and leaves isRefreshing
     * and the spinner on. Otherwise resourceList takes the page results, a new adapter is built
     * around the whole entity, and load-more is enabled only for a full page. For example, 10
     * results is less than 10000, so load-more stays off.
     */
    @Override
    public void refreshTaskList(NewPeopleEntity newPeopleEntity) {
        isLoadingMore = false;
        if (newPeopleEntity != null) {
            nullDataLayout.setVisibility(View.GONE);
            loadedCount = 0;

            if (null == newPeopleEntity.getResourcePage()) {
                resourceList = new ArrayList<>();
            } else {
                resourceList = newPeopleEntity.getResourcePage().results;
                if (resourceList != null)
                    loadedCount = newPeopleEntity.getResourcePage().results.size();
            }
            // Building a new adapter means the listener must be set again on the next line.
            adapter = new NewPeopleAdapter(this, newPeopleEntity);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            recyclerView.notifyDataSetChanged();
            if (loadedCount < pageSize) {
                recyclerView.setLoadMore(false);
            } else {
                recyclerView.setLoadMore(true);
            }

            // This callback always carries page one, so the counter is reset to 1.
            pageIndex = 1;
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends a later page. The end test compares the new results plus the existing results with
     * pageIndex * pageSize. For example, with pageIndex 2, 10000 existing and 400 new, 10400 is
     * less than 20000, so load-more is switched off.
     */
    @Override
    public void loadMoreFinish(NewPeopleEntity newPeopleEntity) {
        loadedCount = 0;
        isLoadingMore = false;
        if (newPeopleEntity != null) {
            loadedCount = newPeopleEntity.getResourcePage().results.size();
            if (loadedCount + resourceList.size() < pageIndex * pageSize) {
                //加载到底了
                recyclerView.setLoadMore(false);
            }
            resourceList.addAll(newPeopleEntity.getResourcePage().results);
            // The appended items are added, and the whole list is refreshed.
            recyclerView.notifyDataSetChanged();
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears both flags and switches load-more off. The list and pageIndex stay unchanged.
     */
    @Override
    public void loadNoData() {
        loadedCount = 0;
        isLoadingMore = false;
        recyclerView.setLoadMore(false);
        isRefreshing = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * A null argument keeps the previous step list. Row 0 is rebound only when the adapter has
     * items, which avoids notifying a position that does not exist.
     */
    @Override
    public void showRedPackageStep(ArrayList<NewUserRedInfo> redInfoList) {
        if (null != redInfoList)
            this.redInfoList = redInfoList;

        isLoadingMore = false;
        adapter.setStepView(this.redInfoList);
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0)
            recyclerView.notifyItemChanged(0);
        isRefreshing = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showRedPopupWindow(RedDetail redDetail) {

    }

    /**
     * Shows the empty layout, swaps in an empty adapter with its listener, disables load-more and
     * resets to page 1.
     */
    @Override
    public void showNoDataView() {
        isLoadingMore = false;
        nullDataLayout.setVisibility(View.VISIBLE);
        resourceList = new ArrayList<>();
        adapter = new NewPeopleAdapter(this, new NewPeopleEntity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.notifyDataSetChanged();
        recyclerView.setLoadMore(false);

        pageIndex = 1;
        isRefreshing = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Undoes the page advance made by onLoadMore, for example from 3 to 2. Page 1 is never
     * lowered.
     */
    @Override
    public void dealLoadDataError() {
        if (pageIndex != 1) {
            pageIndex--;
        }
        isRefreshing = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Any presenter error closes the screen.
     */
    @Override
    public void onError() {
        //退出
        finish();
    }

    /**
     * Returns the root container view of this layout.
     */
    public View getContentLayout() {
        return findViewById(R.id.fl_new_people_root);
    }

    /**
     * Listens for the "NEW_USER_TAST_FINISH" action as spelled here. A sender must use the same
     * string for the broadcast to be received.
     */
    private void registerTaskReceiver() {
        taskReceiver = new TaskFinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NEW_USER_TAST_FINISH");
        registerReceiver(taskReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered, so the activity is not leaked.
        unregisterReceiver(taskReceiver);
    }

    /**
     * An inner class, so it can reach the activity's presenter. Each broadcast re-requests only
     * the red-packet info, not the list.
     */
    class TaskFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.getNewPeopleRedPackageInfo();
        }
    }

}
