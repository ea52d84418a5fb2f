/*
 * Lists past hot jobs in a pull-to-refresh, load-more recycler, fetched page by page from
 * getHotworkReviewList; tapping an entry routes to /jobs/workdetail with its partJobId as a
 * string. Paging state lives in reviewData, and each response replaces it, so the next request's
 * pageNum and pageSize come from the server's last reply; refresh only resets pageNum to 0.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.HotworkReviewAdapter;
import com.renmevex.bnzpnew.jobs.job.component.xrecyclerview.XRecyclerViewLayout;
import com.renmevex.bnzpnew.jobs.job.contract.NullContract;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkReviewListEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/job/hotwork_review", name = "往期回顾")
public class HotworkReviewActivity extends AbsBackActivity<NullContract.NullPresenter> implements NullContract.NullView {

    private XRecyclerViewLayout recyclerLayout;

    private HotworkReviewAdapter adapter;

    /**
     * Starts empty so the first request uses the entity's default pageNum and pageSize; it becomes
     * null if a response carries no data, which both pull listeners check.
     */
    private HotWorkReviewListEntity reviewData = new HotWorkReviewListEntity();

    NullContract.NullPresenter presenter2;

    /**
     * Plain explicit-intent launcher, used by HotWorkArchiveActivity.jumpToPre.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HotworkReviewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotwork_review;
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_hotwork_review);

        setTitle("往期回顾");
        setToolbarDividerVisible(false);

        recyclerLayout = findViewById(R.id.xrvl_hotwork_list);
        recyclerLayout.setLinearLayout();
        adapter = new HotworkReviewAdapter(this);
        // A null entry routes with partJobId "0".
        adapter.setListener(entity -> {
            RouteNavigator.newInstance("/jobs/workdetail")
                    .withString("partJobId", String.valueOf(entity != null ? entity.getPartJobId() : 0L))
                    .withString("clickList", "recommend")
                    .navigation(this);
        });
        recyclerLayout.setAdapter(adapter);
        recyclerLayout.setOnPullLoadMoreListener(new XRecyclerViewLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                if(reviewData != null) {
                    // Refresh turns load-more back on, since an empty page turns it off.
                    recyclerLayout.setHasMore(true);
                    reviewData.pageNum = 0;
                    loadReviewList();
                }
            }

            @Override
            public void onLoadMore() {
                if(reviewData != null) {
                    // Load-more sends whatever pageNum the previous response returned; nothing
                    // increments it here.
                    loadReviewList();
                }
            }
        });
        showLoadingDialog(getResources().getString(R.string.loading));
        loadReviewList();
    }

    private void loadReviewList() {

        Map<String, String> mapData = new HashMap<>();
        mapData.put("pageNum", String.valueOf(reviewData.pageNum));
        // One more than the stored pageSize is requested each time, e.g. a stored 10 asks for 11.
        mapData.put("pageSize", String.valueOf(reviewData.pageSize + 1));
        HttpClient2.create(JobApplyApiService.class).getHotworkReviewList(mapData)
                .compose(new DefaultTransformer<>(this))
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<HotWorkReviewListEntity>(this) {
                    @Override
                    public void onComplete() {
                        // Ends both the refresh and load-more spinners and closes the first
                        // loading dialog.
                        if(recyclerLayout != null)
                            recyclerLayout.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HotWorkReviewListEntity entity) {
                        reviewData = entity;
                        // Only non-empty results reach the adapter; an empty or missing page shows
                        // a toast and stops further load-more.
                        if(reviewData != null && reviewData.results != null && reviewData.results.size() > 0) {
                            adapter.updateData(reviewData.results);
                        } else {
                            showToast("已经到底了");
                            recyclerLayout.setHasMore(false);
                        }
                    }
                });
    }

    private void showToast(String message) {
        ToastUtils.showShortStr(message);
    }

    @Override
    public void withPresenter(NullContract.NullPresenter presenter) {
        presenter2 = presenter;
    }
}
