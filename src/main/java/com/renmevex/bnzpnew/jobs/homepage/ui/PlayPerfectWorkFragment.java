/*
 * Shows a paged job list of 20 items per page, with pull-to-refresh and load-more, fed by a
 * presenter that calls back into showData, badNet and the progress methods. pageNum and the
 * loading flag coordinate the flow: a refresh or load-more sets loading and picks the page, and
 * hideProgress or badNet clears loading. The jobs list outlives the view, so a recreated view
 * rebuilds its adapter over the kept list instead of requesting again. An ErrorFragment placed
 * over the root container stands in for the list when the first page is empty or fails.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.PerfectWorkAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.QualityRecommendContract;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.presenter.PerfectWorkPresenter;
import com.renmevex.bnzpnew.jobs.homepage.entity.HomeQualityRecommendResourceBean;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.validate.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayPerfectWorkFragment extends AbsFragment<QualityRecommendContract.QualityRecommendContractPresenter> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener, QualityRecommendContract.QualityRecommendContractView{
    private AutoSwipeRefreshLayout swipeRefresh;
    private LoadMoreRecyclerView recyclerView;
    private PerfectWorkAdapter adapter;
    /**
     * Null until the first view creation; once it is non-null, the presenter has been created.
     */
    private List<JumpEntity> jobs;
    private ErrorFragment errorFragment;
    private final int pageSize = 20;
    /**
     * Page last requested or returned, starting at 1; onLoadMore raises it before the request and
     * badNet lowers it again on failure.
     */
    private int pageNum = 1;
    /**
     * Blocks overlapping refresh and load-more requests.
     */
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prefect_work,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_perfect);
        swipeRefresh = view.findViewById(R.id.swipe_perfect);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        swipeRefresh.setColorSchemeResources(R.color.green_v46);
        recyclerView.setLayoutManager(layoutManager);
        // The first creation builds the presenter and loads page 1, with load-more off until a
        // result arrives. Later creations restore load-more from the kept list: with pageNum 2, 40
        // items means a full last page and enables it, while 35 does not.
        if (jobs == null){
            jobs = new ArrayList<>();
            new PerfectWorkPresenter(this);
            presenter.startTask(pageNum,pageSize);
            recyclerView.setLoadMore(false);
        } else if (jobs.isEmpty()){
            // An error code of -1 re-adds the error view without changing its earlier status and
            // text.
            showErrorView(-1);
            recyclerView.setLoadMore(false);
        } else if (jobs.size() == pageNum*pageSize){
            recyclerView.setLoadMore(true);
        } else {
            recyclerView.setLoadMore(false);
        }
        // A fresh adapter wraps the same jobs list each time the view is built.
        adapter = new PerfectWorkAdapter(jobs,getContext());
        StatisticsBean statisticsBean = new StatisticsBean();
        statisticsBean.setPrefix_P("P0660");
        statisticsBean.setPrefix_C("C0660");
        adapter.setStatistic(statisticsBean);
        TrackPositionIdEntity trackPositionIdEntity = new TrackPositionIdEntity(1005L, 1001L);
        adapter.setPositionIdEntity(trackPositionIdEntity);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void showProgress() {
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
    }

    @Override
    public void hideProgress() {
        loading = false;
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
    }

    @Override
    public void showData(HomeQualityRecommendResourceBean bean) {
        if (pageNum == 1) {
            // Page 1 replaces the list; a null or empty result shows error status 3, and a null
            // result also stops paging here.
            jobs.clear();
            if (bean != null  &&  bean.getRecourceLocations()!= null && !bean.getRecourceLocations().isEmpty()) {
                jobs.addAll(bean.getRecourceLocations());
                TrackPositionIdEntity trackPositionIdEntity = new TrackPositionIdEntity(1005L, 1001L);
                adapter.setPositionIdEntity(trackPositionIdEntity);
                adapter.notifyDataSetChanged();
                recyclerView.notifyDataSetChanged();
                hideEmptyView();
            } else {
                showErrorView(3);
                if (bean == null) {
                    recyclerView.setLoadMore(false);
                    return;
                }
            }
        } else {
            if (bean.getRecourceLocations() != null && !bean.getRecourceLocations().isEmpty()) {
                jobs.addAll(bean.getRecourceLocations());
                // Notifies only the appended range: 20 kept items plus 20 new ones means an insert
                // at 20 with count 20.
                adapter.notifyItemRangeInserted(jobs.size() - bean.getRecourceLocations().size(), bean.getRecourceLocations().size());
                recyclerView.notifyDataSetChanged();
                hideEmptyView();
            }
        }
        // Takes the page from the response, then enables load-more while the page times 20 is
        // below the total: page 2 of 45 gives 40, so more can load, and page 3 gives 60, so paging
        // stops.
        pageNum = bean.getPageNum();
        if (bean.getPageNum() * pageSize >= bean.getTotalCount()) {
            recyclerView.setLoadMore(false);
        } else {
            recyclerView.setLoadMore(true);
        }
    }

    public void hideEmptyView() {
        hideErrorView();
    }

    @Override
    public void showEmptyView() {
        showErrorView(3);
    }

    @Override
    public void badNet() {
        // A first-page failure shows the full error view. Later pages only show a toast, keep
        // the list and step pageNum back so the failed page is requested again; loading is
        // cleared here, since hideProgress does not run after an error.
        if (pageNum == 1) {
            showErrorView(2);
        } else {
            loading = false;
            pageNum--;
            ToastUtils.showShortStr("网络不给力");
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running; otherwise it restarts at page 1 and also requests
        // the local tag.
        if(!loading){
            loading = true;
            pageNum = 1;
            presenter.startTask(pageNum,pageSize);
            presenter.requestLocalTag();
        }
    }

    @Override
    public void onLoadMore() {
        if(!loading) {
            loading = true;
            pageNum++;
            presenter.startTask(pageNum, pageSize);
        }
    }

    private void showErrorView(int errorCode){
        if (getActivity() != null){
            if (errorFragment == null)
                errorFragment = new ErrorFragment();
            if(errorCode != -1){
                errorFragment.setStatus(errorCode);
                errorFragment.setTextTip(getString(R.string.pullRefresh));
            }
            // replace puts the error view over the lay_perfect_root container and commits even
            // after state is saved.
            getChildFragmentManager().beginTransaction().replace(R.id.lay_perfect_root,errorFragment).commitAllowingStateLoss();
        }
    }

    private void hideErrorView(){
        if (getActivity() != null&& errorFragment != null && errorFragment.isAdded()){
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }
}
