/*
 * Shows a paged, pull-to-refresh list of green bean bill rows together with a score that is passed
 * to the adapter. initView builds the list and requests page 1. onRefresh resets to page 1 and
 * onLoadMore moves to the next page, and both go through the presenter, which answers through
 * showDetail, showEmpty, badNet and the progress callbacks. The page field and the loading flag
 * are shared by these paths: loading blocks a new request until hideProgress clears it, and page
 * tells showDetail whether to replace the list or append to it.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.GreenBeanDetailAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.BeanDetailContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanDetailEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.BeanDetailPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bean/detail")
public class BeanDetailActivity extends AbsBackActivity<BeanDetailContract.BeanDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener, BeanDetailContract.BeanDetailView {
    private GreenBeanDetailAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private AutoSwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and never replaced,
     * so the adapter keeps seeing the same rows.
     */
    private List<GreenBeanDetailEntity.TaskBillList> billList;
    /**
     * 1-based page of the most recent request; showDetail reads it to choose between replacing the
     * rows (page 1) and appending them.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Set when a refresh or load-more request starts and cleared only in hideProgress, so the
     * presenter must call hideProgress after every request or both gestures stay blocked.
     */
    private boolean loading = false;
    private ErrorFragment errorFragment;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, BeanDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bean_activity_green_bean_detail;
    }

    @Override
    protected void initView() {
        setTitle(R.string.bean_detail);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rv_green_detail);
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_green_detail);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this);
        manager.setOrientation(WrapLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The spinner shows at once for the first request, and load more stays off until a full
        // page arrives.
        refreshLayout.setRefreshing(true);
        recyclerView.setLoadMore(false);
        billList = new ArrayList<>();
        adapter = new GreenBeanDetailAdapter(this, billList, -1);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // The next line relies on presenter being set by the time this constructor returns.
        new BeanDetailPresenter(this);
        presenter.getBeanDetail(page, pageSize);
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            // Resetting to 1 makes showDetail clear the list instead of appending to it.
            page = 1;
            presenter.getBeanDetail(page, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            page++;
            presenter.getBeanDetail(page, pageSize);
        }
    }


    /**
     * Reuses one ErrorFragment and swaps it in for whatever the root layout holds; status -1 keeps
     * the fragment's previous status and tip. commitAllowingStateLoss lets the swap run even after
     * the activity's state has been saved.
     */
    private void showErrorView(int status) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        if (status != -1) {
            errorFragment.setStatus(status);
            errorFragment.setTextTip(getString(R.string.pullRefresh));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_green_detail_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorView() {
        if (errorFragment != null && errorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        showErrorView(3);
    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    @Override
    public void showDetail(GreenBeanDetailEntity entity) {
        hideErrorView();
        int listSize = 0;
        // A missing or empty list becomes an empty ArrayList on the entity, so the addAll calls
        // below always have a list to read.
        if (!CollectionUtil.isEmpty(entity.getTaskBillList())) {
            listSize = entity.getTaskBillList().size();
        } else {
            entity.setTaskBillList(new ArrayList<>());
        }
        // A short page means no further rows: with pageSize 20, a page of 20 rows turns load more
        // on, while a page of 12 turns it off.
        if (listSize < pageSize) {
            recyclerView.setLoadMore(false);
        } else {
            recyclerView.setLoadMore(true);
        }
        if (page == 1) {
            // Any negative score is passed on as -1, and 0 or above goes through unchanged, so -5
            // becomes -1.
            int score = entity.getScore() < 0 ? -1 : entity.getScore();
            billList.clear();
            billList.addAll(entity.getTaskBillList());
            adapter.setScore(score);
            recyclerView.notifyDataSetChanged();
        } else {
            // Insertion starts after the rows already shown, the balance row included.
            billList.addAll(entity.getTaskBillList());
            // Worked: if getItemCount is 41 after a second page of 20 has been added, rows 21
            // through 40 are announced as inserted.
            recyclerView.notifyItemRangeInserted(adapter.getItemCount() - listSize, listSize);
        }
    }
}
