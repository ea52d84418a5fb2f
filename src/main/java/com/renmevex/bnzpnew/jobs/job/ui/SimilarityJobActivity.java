/*
 * Lists jobs similar to the one given by the "partJobId" extra. initView builds
 * SimilarityJobPresenter, reads the id with a default of -1, sets up a swipe-refresh layout around
 * a RecyclerView, shows the spinner and requests the list. The presenter answers with
 * showRecommendJob and refreshComplete. Tapping an item opens the job detail route with that
 * item's id and qtsRemark.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendWorkAdapter2;
import com.renmevex.bnzpnew.jobs.job.contract.SimilarJobsContract;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.SimilarityJobPresenter;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ToastUtils;

import java.util.List;

/**
 * 类似工作页面
 */
@Route(path = "/jobs/similarity_job")
public class SimilarityJobActivity extends AbsBackActivity<SimilarJobsContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, SimilarJobsContract.View2 {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecommendWorkAdapter2 jobAdapter;
    private Long partJobId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similarity_job;
    }

    @Override
    protected void initView() {
        new SimilarityJobPresenter(this);
        setTitle("类似岗位");
        // A missing id falls back to -1L. partJobId is a boxed Long, so the comparison below
        // unboxes it.
        partJobId = BundleUtil.parse(getIntent().getExtras(), "partJobId", -1l);
        // The sentinel -1 shows a "data error" toast and finishes the activity.
        if (partJobId == -1) {
            ToastUtils.showShortStr("数据错误");
            finish();
        }
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.green_v46));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        jobAdapter = new RecommendWorkAdapter2();
        recyclerView.setAdapter(jobAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Set by hand because setRefreshing(true) does not call onRefresh. refreshComplete turns
        // it off again.
        refreshLayout.setRefreshing(true);
        presenter.getSimilarityJobs(Long.toString(partJobId));
        jobAdapter.setOnItemClick(new SimpleRecyclerAdapter.ItemClickListener<RecommendWorkEntity>() {
            @Override
            public void onClick(RecommendWorkEntity info) {
                // Opens the detail screen through the router, passing the tapped item's partJobId
                // and qtsRemark.
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withLong("partJobId", info.partJobId).withString("qtsRemark", info.qtsRemark).navigation();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull sends the same request as the first load, so the list comes back through
        // showRecommendJob.
        presenter.getSimilarityJobs(Long.toString(partJobId));
    }

    @Override
    public void refreshComplete() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRecommendJob(List<RecommendWorkEntity> jobList) {
        // The whole result list is handed to the adapter in one call.
        jobAdapter.updateDataSet(jobList);
    }
}
