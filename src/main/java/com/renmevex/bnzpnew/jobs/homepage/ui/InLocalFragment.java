/*
 * Renders a location-based home tab as a vertical list of sections held in one DelegateAdapter
 * over a VirtualLayoutManager, with pull-to-refresh and an error overlay. The presenter is built
 * on the first onViewCreated and asks for data. showData rebuilds every section from an
 * InLocalEntity, while badNet and showEmptyView show the overlay. The overlay is a single
 * ErrorFragment kept in a field and swapped into lay_inlocal_root as a child fragment; it is
 * removed again once a top-location or part-job section is added.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.BottomSourceAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.LocalTypeAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.TagRecyclerAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.LocalContract;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.presenter.LocalPresenter;
import com.renmevex.bnzpnew.jobs.homepage.entity.InLocalEntity;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.base.mvp.AbsFragment;

public class InLocalFragment extends AbsFragment<LocalContract.LocalContractPresenter> implements SwipeRefreshLayout.OnRefreshListener, LocalContract.LocalContractView {

    private AutoSwipeRefreshLayout refreshLayout;
    private DelegateAdapter adapter;
    private RecyclerView recyclerView;
    private ErrorFragment errorFragment;


    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static InLocalFragment newInstance(){
        return new InLocalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.job_fragment_inlocal,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_inlocal);
        refreshLayout = view.findViewById(R.id.swipe_inlocal);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        recyclerView.setLayoutManager(layoutManager);
        // The sections outlive the view, so only the first view creation builds the presenter and
        // loads. Later recreations move the sections onto an adapter bound to the new layout
        // manager and show the overlay again if there are no sections.
        if (adapter == null){
            adapter = new DelegateAdapter(layoutManager);
            new LocalPresenter(this);
            presenter.getNetData();
        } else {
            DelegateAdapter oldAdapter = adapter;
            adapter = new DelegateAdapter(layoutManager);
            for (int i = 0; i < oldAdapter.getAdaptersCount(); i++) {
                adapter.addAdapter(oldAdapter.findAdapterByIndex(i));
            }
            // Clearing the old delegate after copying leaves the sections held only by the new
            // one.
            oldAdapter.clear();
            if (adapter.getAdaptersCount()==0){
                // Passing -1 re-adds the overlay with the status and tip it already has, since no
                // new response has arrived.
                showErrorView(-1);
            }
        }

        recyclerView.setAdapter(adapter);

        // The listener is set only after the presenter exists, so onRefresh can call it; the first
        // view creation always builds it above.
        refreshLayout.setOnRefreshListener(this);


    }

    @Override
    public void onRefresh() {
        // A refresh repeats the section request and also asks for the local tags.
        presenter.getNetData();
        presenter.requestLocalTag();
    }

    @Override
    public void showProgress() {
        // Posting runs the change on the UI thread, so this can be called from any thread.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void hideProgress() {
        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }


    public void hideEmptyView(){
        removeErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only built in onViewCreated, so it is still null if the view was never
        // created.
        if (presenter != null){
            presenter.destroy();
        }
    }

    @Override
    public void showData(InLocalEntity data) {

        // Every call starts from an empty list, so sections from an earlier response never pile
        // up.
        adapter.clear();
        // The page has content only with at least three top locations or at least one part-job
        // group; a bottom location on its own is not enough and falls through to the empty
        // overlay.
        if ((data.getTopLocations() != null && data.getTopLocations().size() >= 3) || (data.getHomePartJobs() != null && data.getHomePartJobs().size() != 0)){
            if (data.getTopLocations() != null && data.getTopLocations().size() >= 3){
                if (data.getTopLocations().size() > 9){
                    data.getTopLocations().subList(0,9);
                }

                TagRecyclerAdapter tagRecyclerAdapter = new TagRecyclerAdapter(data.getTopLocations());
                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setPrefix_P("P0681");
                statisticsBean.setPrefix_C("C0681");
                tagRecyclerAdapter.setStatistics(statisticsBean);
                // Every section on this tab uses 1002 as the first tracking id; the tag strip
                // takes 1001 as the second, and the part-job groups and bottom section count up
                // from 1002.
                tagRecyclerAdapter.setPositionIdEntity(new TrackPositionIdEntity(1002, 1001));
                adapter.addAdapter(tagRecyclerAdapter);
                hideEmptyView();
            }
            if (data.getHomePartJobs() != null && data.getHomePartJobs().size()> 0){
                // 地点兼职列表
                int size = data.getHomePartJobs().size();

                for (int i = 0; i < size; i++) {
                    HomeTitleItemBean titleItemBean = data.getHomePartJobs().get(i);
                    LocalTypeAdapter typeAdapter = new LocalTypeAdapter(titleItemBean, 1, false);
                    StatisticsBean titleStatisticBean = new StatisticsBean();
                    // Prefixes are built by string concatenation, two per group: group 0 gets
                    // C0682 for its title and C0683 for more, group 1 gets C0684 and C0685, and
                    // from group 4 on the number gains a digit, e.g. C06810 and C06811.
                    titleStatisticBean.setPrefix_C("C068"+ (2+i*2));
                    StatisticsBean moreStatisticBean = new StatisticsBean();
                    moreStatisticBean.setPrefix_C("C068"+ (3+i*2));
                    typeAdapter.setStatistics(titleStatisticBean, moreStatisticBean);
                    typeAdapter.setPositionIdEntity(new TrackPositionIdEntity(1002, 1002+i));
                    adapter.addAdapter(typeAdapter);
                }
                hideEmptyView();
            }
            if (data.getBottomLocation() != null){
                // 地点来源 底部
                BottomSourceAdapter bottomSourceAdapter = new BottomSourceAdapter(data.getBottomLocation());
                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setPrefix_C("C0688");
                bottomSourceAdapter.setStatistics(statisticsBean);
                // The bottom section takes the position id after the last part-job group: with two
                // groups (1002, 1003) it gets 1004, and with none it gets 1002.
                int tempPositionId = 0;
                if (data.getHomePartJobs() == null || data.getHomePartJobs().size() <= 0){
                    tempPositionId = 0;
                }else {
                    tempPositionId = data.getHomePartJobs().size();
                }
                bottomSourceAdapter.setPositionIdEntity(new TrackPositionIdEntity(1002, 1002+tempPositionId));
                adapter.addAdapter(bottomSourceAdapter);
            }
            adapter.notifyDataSetChanged();

        }else {
            // Status 3 matches showEmptyView; the notify still runs so the list from the earlier
            // response is emptied.
            showErrorView(3);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    @Override
    public void showEmptyView() {
        showErrorView(3);
    }

    private void showErrorView(int status){
        // Once detached there is no activity to resolve the tip string or child fragment manager
        // against, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        // -1 reuses the overlay as it stands; any other value sets a new status and the
        // pull-to-refresh tip.
        if (status != -1){
            errorFragment.setStatus(status);
            errorFragment.setTextTip(getString(R.string.pullRefresh));
        }
        // replace swaps the overlay in over whatever the root container holds;
        // commitAllowingStateLoss lets it commit even after state has been saved, at the cost of
        // the change not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.lay_inlocal_root, errorFragment)
                .commitAllowingStateLoss();
    }

    private void removeErrorView(){
        if (getActivity() == null) {
            return;
        }
        // Removal is skipped when the overlay was never created or is not currently added.
        if (errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .remove(errorFragment)
                    .commitAllowingStateLoss();
        }
    }
}
