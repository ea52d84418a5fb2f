/*
 * Pages through the list of users who signed up for one job. The job id comes from the launch
 * bundle and the page size is fixed at 10. pageNum is shared state that refresh resets to 1 and
 * load advances before each request. Each delivered page goes to the view with the current pageNum
 * and pageSize.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.job.contract.WinnersContract;
import com.renmevex.bnzpnew.jobs.job.entity.SignWinnersEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SignWorkUserPresenter extends BasePresenter<WinnersContract.View2> implements WinnersContract.Presenter {

    private long partJobId;
    /**
     * 1-based page index; task() fetches whatever page is current.
     */
    private int pageNum = 1;
    private int pageSize;

    public SignWorkUserPresenter(WinnersContract.View2 view, Bundle bundle) {
        super(view);
        // A missing key gives 0, which is still sent as partJobId.
        partJobId = bundle.getLong("partJobId", 0L);
        pageSize = 10;
    }

    @Override
    public void task() {
        loadWinners();
    }

    private void loadWinners() {
        Map<String, String> map = new HashMap<>();
        map.put("partJobId", String.valueOf(partJobId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        HttpClient2.create(JobApplyApiService.class).getSignWinnerList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<SignWinnersEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(SignWinnersEntity entity) {
                        // pageNum is read when the reply arrives, not when the request was made.
                        view.onLoaded(entity, pageNum, pageSize);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    @Override
    public void refresh() {
        // Resetting first makes the next request fetch page 1 again.
        pageNum = 1;
        loadWinners();
    }

    @Override
    public void load() {
        // Advances before the request, e.g. 1 becomes 2 and the second page is fetched. A failed
        // request does not step it back.
        pageNum++;
        loadWinners();
    }
}
