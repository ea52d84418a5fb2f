/*
 * Home screen for small tasks, showing counters for running tasks and tickets, a grid of top
 * shortcuts, and a container that receives TaskListFragment once categories arrive. initView shows
 * either the login prompt or the counters, depending on login state, and requests categories,
 * totals and top shortcuts. The presenter answers through disPlayCategory, showTotalTask,
 * showTaskTop, showBadNet and severError. Pull-to-refresh, returning from login, the
 * "UPDATE_LOGIN_SUCCESS" broadcast and a checked BooleanTagEvent all trigger requests again. The
 * event bus registration and the receiver set up in initView are released in onDestroy.
 */
package com.renmevex.bnzpnew.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TaskTabAdapter;
import com.renmevex.bnzpnew.task.contract.TaskHomeContract;
import com.renmevex.bnzpnew.task.entity.TaskCategoryEntity;
import com.renmevex.bnzpnew.task.entity.TaskTotalBean;
import com.renmevex.bnzpnew.task.flag.BooleanTagEvent;
import com.renmevex.bnzpnew.task.presenter.TaskCategoryPresenter;
import com.obdatix.common.component.AutoAndVpSwipeRefreshLayout;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;

import io.reactivex.functions.Consumer;

import java.util.List;

@MLinkRouter(keys = {"smallTaskList"})
@Route(path = "/smallTask/home")
public class TaskHomeActivity extends AbsActivity<TaskHomeContract.TaskHomePresenter> implements View.OnClickListener, TaskHomeContract.TaskHomeView, Consumer {
    // Request code for the login route; onActivityResult compares against it.
    private final int loginRequestCode = 1;
    private Toolbar toolbar;
    private TextView titleView;

    private FrameLayout homeContainer;
    private AutoAndVpSwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;

    private LinearLayout misLayout;
    private LinearLayout addLayout;
    private LinearLayout loginLayout;
    private TextView misText;
    private TextView addText;
    private Button loginButton;
    private TaskListFragment taskListFragment;
    private ErrorFragment errorFragment;
    private RecyclerView tabRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private TaskTabAdapter tabAdapter;
    private List<Fragment> fragments;
    private List<TaskCategoryEntity> categories;
    // Null whenever no receiver is registered, which lets register and unregister each act at most
    // once.
    BroadcastReceiver loginReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_home;
    }

    @Override
    protected void initView() {
        new TaskCategoryPresenter(this);

        titleView = findViewById(R.id.tv_base_title);
        toolbar = findViewById(R.id.toolbar_base);
        titleView.setText("小任务");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        homeContainer = findViewById(R.id.task_home);
        refreshLayout = findViewById(R.id.swipe_task_home);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        appBarLayout = findViewById(R.id.app_tb);
        misLayout = findViewById(R.id.lay_task_list_mis);
        addLayout = findViewById(R.id.lay_task_list_add);
        loginLayout = findViewById(R.id.lay_task_list_login);
        misText = findViewById(R.id.tv_task_list_mis);
        addText = findViewById(R.id.tv_task_list_add);
        loginButton = findViewById(R.id.bt_task_list_login);
        tabRecyclerView = findViewById(R.id.rv_tab);
        // Created up front but attached only in disPlayCategory; onRefresh forwards to it even
        // before it is attached.
        taskListFragment = TaskListFragment.newInstance();

        // A logged-out user sees only the login prompt and a logged-in user sees both counters.
        // refreshLoginState later handles only the switch to logged in.
        if (LogoutChecker.isLogout(this)) {
            loginLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            misLayout.setVisibility(View.GONE);
        } else {
            misLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }

        tabAdapter = new TaskTabAdapter();
        // Starts with three columns; showTaskTop adjusts the span count to the number of items.
        gridLayoutManager = new GridLayoutManager(this, 3);
        tabRecyclerView.setLayoutManager(gridLayoutManager);
        tabRecyclerView.setAdapter(tabAdapter);

        bindListeners();

        // Must be constructed before the presenter calls below, which go through the inherited
        // presenter field.
        new TaskCategoryPresenter(this);
        presenter.getCategory();
        presenter.getTaskTotal();
        presenter.getTaskTop();

        // Registered under the class's simple name, and onDestroy unregisters with the same key;
        // events arrive in accept.
        EventBusProvider.getEventBus().register(this, getClass().getSimpleName());
        registerLoginReceiver();
    }

    private void bindListeners() {
        toolbar.setNavigationOnClickListener(new TaskHomeClickListener(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any
        // collapse gives a negative offset and disables it, so the drag scrolls instead.
        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            if (verticalOffset >= 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });
        loginButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        misLayout.setOnClickListener(this);
    }

    final void onBackClick(View v) {
        finish();
    }

    // Categories are requested again only if none have loaded yet; top shortcuts and totals are
    // always reloaded.
    public void onRefresh() {
        if (taskListFragment != null) taskListFragment.onRefresh();
        if (categories == null || categories.size() == 0) presenter.getCategory();
        presenter.getTaskTop();
        presenter.getTaskTotal();
    }

    public AutoAndVpSwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void disPlayCategory(List<TaskCategoryEntity> data) {
        // Removes any error fragment, then puts the shared list fragment into task_home.
        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved.
        categories = data;
        removeErrorFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.task_home, taskListFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showTotalTask(TaskTotalBean bean) {
        // misText turns orange with white text only when taskIng is non-empty and taskNumber is
        // above 0. Otherwise, including when any exception is thrown while setting it, it is grey
        // with green text. addText and the salary ticket URL change only for non-empty values, so
        // earlier ones are kept.
        if (bean != null) {
            try {
                if (!TextUtils.isEmpty(bean.taskIng)) {
                    misText.setText(bean.taskIng);
                    if (bean.taskNumber > 0) {
                        misText.setBackgroundResource(R.drawable.task_shape_orange_circle);
                        misText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        misText.setBackgroundResource(R.drawable.task_shape_gray_circle);
                        misText.setTextColor(getResources().getColor(R.color.green_v46));
                    }
                } else {
                    misText.setBackgroundResource(R.drawable.task_shape_gray_circle);
                    misText.setTextColor(getResources().getColor(R.color.green_v46));
                }
            } catch (Exception e) {
                e.printStackTrace();
                misText.setBackgroundResource(R.drawable.task_shape_gray_circle);
                misText.setTextColor(getResources().getColor(R.color.green_v46));
            }
            if (!TextUtils.isEmpty(bean.ticketIng)) addText.setText(bean.ticketIng);
            if (!TextUtils.isEmpty(bean.duibaUrl2)) DBUtil.setSalaryTicketUrl(this, bean.duibaUrl2);
        }
    }

    @Override
    public void showBadNet() {
        // Stops the refresh spinner and shows the error page over coor_task_root; 2 is used for a
        // bad network here and 1 for a server error below.
        refreshLayout.setRefreshing(false);
        showErrorFragment(2);
    }

    @Override
    public void severError() {
        refreshLayout.setRefreshing(false);
        showErrorFragment(1);
    }

    @Override
    public void showTaskTop(List<JumpEntity> data) {
        if (data == null || data.size() == 0) {
            tabRecyclerView.setVisibility(View.GONE);
        } else {
            tabRecyclerView.setVisibility(View.VISIBLE);
            // The span count equals the item count up to 5 and is 3 from 6 upward. For example 4
            // items give one row of 4 columns, and 7 items give 3 columns over 3 rows. The layout
            // manager is set again so the new count takes effect.
            gridLayoutManager.setSpanCount(data.size() >= 6 ? 3 : data.size());
            tabRecyclerView.setLayoutManager(gridLayoutManager);
            tabAdapter.updateDataSet(data);
        }
    }

    // One ErrorFragment is reused; its status and pull-to-refresh tip are set on every call before
    // it replaces the contents of coor_task_root.
    private void showErrorFragment(int errorType) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }

        errorFragment.setStatus(errorType);
        errorFragment.setTextTip(getString(R.string.pullRefresh));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.coor_task_root, errorFragment)
                .commitAllowingStateLoss();
    }

    private void removeErrorFragment() {
        // Commits a removal only when the fragment is currently added, so calling this with no
        // error showing does nothing.
        if (errorFragment != null && errorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(errorFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Login opens with a request code so the result comes back; the ticket area goes to the
        // ticket home and the task area to the record list.
        if (v == loginButton) {
            RouteNavigator.newInstance("/me/login").navigation(this, loginRequestCode);
        } else if (v == addLayout) {
            RouteConfig.SmallTaskRoutes.routerToTicketHome(this);
        } else if (v == misLayout) {
            RouteNavigator.newInstance("/task/record").navigation(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refreshLoginState checks the login state itself, so a cancelled login changes nothing.
        if (requestCode == loginRequestCode) {
            refreshLoginState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusProvider.getEventBus().unregister(this, getClass().getSimpleName());
        unregisterLoginReceiver();
    }

    @Override
    public void accept(Object msg) {
        // Only a BooleanTagEvent whose checked flag is true reloads the totals; every other
        // message is ignored.
        if (msg instanceof BooleanTagEvent) {
            if (((BooleanTagEvent) msg).checked)
                presenter.getTaskTotal();
        }
    }

    // The null guard keeps repeated calls from registering twice; the broadcast triggers the same
    // refresh as a login result.
    private void registerLoginReceiver() {
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshLoginState();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_LOGIN_SUCCESS");
            registerReceiver(loginReceiver, filter);
        }
    }

    // Only acts when the user is now logged in: it shows the counters, hides the login prompt and
    // runs a full refresh. Staying logged out leaves the layout unchanged.
    private void refreshLoginState() {
        if (!LogoutChecker.isLogout(this)) {
            {
                misLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                onRefresh();
            }
        }
    }

    // Clearing the field lets a later registerLoginReceiver create and register a new receiver.
    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }
}
