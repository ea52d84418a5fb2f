/*
 * Requests jobs recommended for a given job and shows them only when the list is non-empty. The
 * view registers this presenter in the constructor. task is empty, and no progress is shown.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.RecommendJobContract;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendJobPresenter implements RecommendJobContract.RecommendJobPresenter {

    RecommendJobContract.RecommendJobView view;

    @Override
    public void task() {

    }

    public RecommendJobPresenter(RecommendJobContract.RecommendJobView view) {
        this.view = view;
        view.withPresenter(this);
    }

    @Override
    public void requestCommendJob(String workId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null id into the text "null" rather than throwing.
        map.put("partJobId", String.valueOf(workId));
        HttpClient2.create(JobApplyApiService.class).getRecommendJob(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null && response.getData() != null && response.getData().size() > 0)
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<List<RecommendWorkEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<RecommendWorkEntity> value) {
                        view.showRecommendJob(value);
                    }

                    // Nothing to hide, since no progress was shown.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
