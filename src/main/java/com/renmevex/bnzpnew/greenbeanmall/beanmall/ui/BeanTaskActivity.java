/*
 * Shows the green bean task list in a pull-to-refresh RecyclerView without paging. initView wires
 * the views and asks the presenter for tasks. Each result builds a fresh GreenBeanTaskAdapter,
 * which also receives the presenter, while empty and network-failure results swap an ErrorFragment
 * into the root layout. Tasks reload on every pull and whenever a result comes back carrying
 * REQUEST_CODE.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.GreenBeanTaskAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.BeanTaskContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.GreenBeanTaskPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;

@Route(path = "/bean/task")
public class BeanTaskActivity extends AbsBackActivity<BeanTaskContract.BeanTaskPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BeanTaskContract.BeanTaskView {
    /**
     * Request code compared in onActivityResult; any result carrying it triggers a reload,
     * whatever its resultCode.
     */
    public static final int REQUEST_CODE = 100;
    private AutoSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private ErrorFragment errorFragment;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, BeanTaskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bean_activity_green_bean_task;
    }

    @Override
    protected void initView() {
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_green_task);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rv_green_task);
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this);
        manager.setOrientation(WrapLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Load more is turned off here and never turned on again, so the list is always a single
        // page.
        recyclerView.setLoadMore(false);
        setTitle(R.string.bean_task);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        refreshLayout.setOnRefreshListener(this);
        // The next line relies on presenter being set by the time this constructor returns.
        new GreenBeanTaskPresenter(this);
        presenter.getBeanTask();
        // Records a statistics event each time the view is initialised.
        StatisticsUtil.simpleStatisticsAction(this, "P0820000");
    }

    @Override
    public void onRefresh() {
        // There is no in-flight check here, so each pull sends a new request.
        presenter.getBeanTask();
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showBeanTask(GreenBeanTaskEntity entity) {
        hideErrorView();
        // A new adapter for each result replaces the whole list instead of updating rows in place.
        GreenBeanTaskAdapter adapter = new GreenBeanTaskAdapter(entity, this,presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        showErrorView(3);
    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            presenter.getBeanTask();
        }
    }

    /**
     * Status -1 leaves the fragment's previous status and tip. The one fragment is reused, and
     * commitAllowingStateLoss lets the swap run after state has been saved.
     */
    private void showErrorView(int status) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        if (status != -1) {
            errorFragment.setStatus(status);
            errorFragment.setTextTip(getString(R.string.pullRefresh));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_bean_task_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorView() {
        // Only removes a fragment that is currently added, so calling this while no error is shown
        // does nothing.
        if (errorFragment != null && errorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }
}
