/*
 * Fetches jobs recommended as similar to a given job and shows them. task and
 * loadMoreSimilarityJobs have empty bodies, so getSimilarityJobs is the only method here that
 * makes a request.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.SimilarJobsContract;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimilarityJobPresenter extends BasePresenter<SimilarJobsContract.View2> implements SimilarJobsContract.Presenter {

    public SimilarityJobPresenter(SimilarJobsContract.View2 view) {
        super(view);
    }

    @Override
    public void task() {
    }

    @Override
    public void getSimilarityJobs(String partJobId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a String returns it unchanged, or "null" when it is null.
        map.put("partJobId", String.valueOf(partJobId));
        HttpClient2.create(JobApplyApiService.class)
                .getRecommendJob(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null && response.getData() != null && response.getData().size() > 0)
                .map(response -> response.getData())
                .subscribe(new BaseObserver<List<RecommendWorkEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<RecommendWorkEntity> list) {
                        view.showRecommendJob(list);
                    }

                    @Override
                    public void onComplete() {
                        view.refreshComplete();
                    }
                });
    }

    @Override
    public void loadMoreSimilarityJobs() {

    }
}
