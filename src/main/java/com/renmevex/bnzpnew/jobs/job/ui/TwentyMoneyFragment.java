/*
 * Shows a paged list of JumpEntity items from the presenter, ten per request. Pull-to-refresh,
 * onRefreshFragment and the first display request page 1, and reaching the list end requests the
 * next page. The loading and loadingMore flags block overlapping requests, and every presenter
 * callback clears them through resetLoadingState. pageNo is advanced before a request and stepped
 * back when the request can't be sent or fails.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.view.View;

import com.renmevex.bnzpnew.jobs.homepage.adapter.TwentyMoneyAdapter;
import com.renmevex.bnzpnew.jobs.homepage.entity.TwentyMoneyEntity;
import com.renmevex.bnzpnew.jobs.homepage.ui.RvFragment;
import com.renmevex.bnzpnew.jobs.job.contract.QualityListContract;
import com.renmevex.bnzpnew.jobs.job.presenter.TwentyMoneyPresenterImpl;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职列表
 */
public class TwentyMoneyFragment extends RvFragment implements QualityListContract.View2 {
    private QualityListContract.Presenter presenter;
    private TwentyMoneyAdapter adapter;
    /**
     * loading covers page-1 requests and loadingMore covers later pages; the refresh, load-more
     * and touch listeners all read them.
     */
    private volatile boolean loading, loadingMore;
    private volatile int pageNo = 1;
    private int pageSize = 10;
    /**
     * Kept across view rebuilds, so setLoadMore below restores the footer state from the last
     * response.
     */
    private boolean hasMore = false;
    private List<JumpEntity> entities;

    public static TwentyMoneyFragment newInstance(){
        return new TwentyMoneyFragment();
    }
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        new TwentyMoneyPresenterImpl(this);
        // The list is created only on the first build, so a rebuilt view shows the items loaded
        // before.
        if (!this.loaded) {
            entities = new ArrayList<>();
        }

        refreshLayout.setOnRefreshListener(() -> {
            if (!loading && !loadingMore) {
                refreshLayout.setRefreshing(true);
                pageNo = 1;
                getData();
            }
        });

        listView.setOnLoadMoreListener(() -> {
            if (!loading && !loadingMore) {
                // Advanced before the request; getData or onDataError steps it back if the page
                // can't be fetched.
                pageNo++;
                getData();
            }
        });

        adapter = new TwentyMoneyAdapter(entities);
        listView.setAdapter(adapter);

        listView.setLoadMore(hasMore);

        if (!loaded) {
            // Returns before loaded becomes true, so the next initViews tries the first load
            // again.
            if (!NetworkUtil2.isNetWork(getActivity())) {
                showNoNetWork();
                return;
            }
            pageNo = 1;
            getData();
            refreshLayout.setRefreshing(true);
        }

        // Only after an earlier load does an empty list show the empty-data view.
        if (loaded && (entities == null || entities.size() == 0)) {
            nullDataLayout.setVisibility(View.VISIBLE);
        } else {
            nullDataLayout.setVisibility(View.GONE);
        }
        loaded = true;

        // Returning loading consumes touches while page 1 is loading, which blocks scrolling until
        // resetLoadingState clears it.
        listView.setOnTouchListener((v, event) -> loading);
    }

    @Override
    public void onRefreshFragment() {
        super.onRefreshFragment();
        hideNoNetWork();
        if (!loading && !loadingMore) {
            pageNo = 1;
            getData();
            refreshLayout.setRefreshing(true);
        }
    }

    public void getData() {
        if (getActivity() != null) {
            if (!NetworkUtil2.isNetWork(getActivity())) {
                // A failed load-more goes back one page, for example from 3 to 2, while page 1
                // stays at 1.
                if (pageNo != 1) {
                    pageNo--;
                }
                showNoNetWork();
                return;
            }

            if (pageNo == 1) {
                loading = true;
            } else {
                loadingMore = true;
            }
            presenter.getTodayQualityList(pageNo,pageSize);
        }
    }

    @Override
    public void onRefresh(TwentyMoneyEntity baseResponse) {
        // A refresh replaces both the list and the adapter instead of appending.
        entities = new ArrayList<>();
        entities.addAll(baseResponse.getRecourceLocations());

        adapter = new TwentyMoneyAdapter(entities);
        listView.setAdapter(adapter);
        listView.notifyDataSetChanged();

        // A short page is the last one: 7 of 10 items turns load-more off, while exactly 10 keeps
        // it on until a later page comes back short.
        if (entities.size() < pageSize) {
            listView.setLoadMore(false);
            hasMore = false;
        } else {
            listView.setLoadMore(true);
            hasMore = true;
        }
        pageNo = 1;
        nullDataLayout.setVisibility(View.GONE);
        resetLoadingState();
    }

    @Override
    public void onDataNull() {
        nullDataLayout.setVisibility(View.VISIBLE);

        // The list is emptied in place rather than replaced.
        entities.clear();
        listView.notifyDataSetChanged();
        listView.setLoadMore(false);
        hasMore = false;
        pageNo = 1;
        resetLoadingState();
    }

    @Override
    public void onLoadMore(TwentyMoneyEntity entity) {
        int loadDataSize = entity.getRecourceLocations().size();
        // A full page leaves hasMore as it was; only a short page ends paging.
        if (loadDataSize < pageSize) {
            listView.setLoadMore(false);
            hasMore = false;
        }
        entities.addAll(entity.getRecourceLocations());
        // New items start at the old size. With 10 present and 4 loaded, positions 10 to 13 are
        // added, and the whole list is refreshed.
        listView.notifyDataSetChanged();
        resetLoadingState();
    }

    @Override
    public void onLoadFinish() {
        listView.setLoadMore(false);
        hasMore = false;
        resetLoadingState();
    }

    @Override
    public void onDataError() {
        // After a failed load-more, pageNo is stepped back so the next load-more asks for the same
        // page again; a failed page 1 ends paging through onLoadFinish.
        if (pageNo != 1) {
            pageNo--;
            resetLoadingState();
        } else {
            onLoadFinish();
        }
    }

    /**
     * The common end of every callback: it stops the spinner and allows new requests.
     */
    private void resetLoadingState() {
        refreshLayout.setRefreshing(false);
        loading = false;
        loadingMore = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void withPresenter(QualityListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getViewActivity() {
        return getContext();
    }
}
