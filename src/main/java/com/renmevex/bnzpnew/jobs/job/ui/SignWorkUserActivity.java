/*
 * Shows the paged list of users admitted to a part-time job. initView needs extras and passes the
 * whole bundle to SignWorkUserPresenter. It then wires a ListView to SignWinnerAdapter, sends
 * pull-to-refresh to presenter.refresh() and load-more to presenter.load(), and starts the first
 * fetch with task(). For each page the presenter calls onLoaded, and onComplete stops whichever
 * spinner is running.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.SignWinnerAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.WinnersContract;
import com.renmevex.bnzpnew.jobs.job.entity.SignWinnersEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WinnerEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.SignWorkUserPresenter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;

import java.util.List;

/**
 * 兼职录取回执信息界面
 */
@Route(path = "/jobs/sign_work_user")
public class SignWorkUserActivity extends AbsBackActivity<WinnersContract.Presenter> implements WinnersContract.View2 {

    private SignWinnerAdapter winnerAdapter;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    List<WinnerEntity> winnerList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_winner;
    }

    @Override
    public void initView() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            showToast(getString(R.string.extras_error));
            finish();
            return;
        }
        new SignWorkUserPresenter(this, bundle);
        setTitle("录取名单");
        setShowActionBar(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ListView listView = findViewById(R.id.base_list);
        listView.setDivider(null);
        winnerAdapter = new SignWinnerAdapter(this);
        listView.setAdapter(winnerAdapter);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The refresh callback is posted to the UI thread before it reaches the presenter.
        refreshLayout.setOnRefreshListener(() -> runOnUiThread(() -> presenter.refresh()));
        refreshLayout.setOnLoadListener(() -> presenter.load());
        // Posted so the spinner turns on after the layout has attached.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));

        presenter.task();
    }

    public void showToast(String text) {
        ToastUtils.showShortStr(text);    }

    @Override
    public void onLoaded(SignWinnersEntity result, int mCurrentPage, int pageSize) {
        // An empty page turns off load-more. On page 1 it shows a "no part-time info" toast, and
        // on later pages a "no more data" toast.
        if (CollectionUtil.isEmpty(result.getWinnerVO())) {
            // 上一次加载的数据集为空，表示没有更多数据
            refreshLayout.setPullLoadEnable(false);
            if (mCurrentPage==1){
                showToast("没有兼职信息");
            }else {
                showToast(getString(R.string.no_more_data));
            }
        } else {
            // Load-more is enabled while the total is above the number of items loaded so far. For
            // example, with pageSize 20, page 2 returning 20 items and a total of 45, 40 < 45
            // enables it. This branch only turns load-more on, and it is turned off only by an
            // empty page.
            if (result.getTotalCount() > ((mCurrentPage - 1) * pageSize + result.getWinnerVO().size())) {
                refreshLayout.setPullLoadEnable(true);
            }
            winnerList = result.getWinnerVO();
            // Page 1 replaces the adapter's list, and later pages append to it.
            if(mCurrentPage==1) {
                winnerAdapter.setmList(winnerList);
            } else {
                winnerAdapter.addAll(winnerList);
            }
            winnerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
        if(refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if(refreshLayout.isLoading())
            refreshLayout.setLoading(false);
    }

}
