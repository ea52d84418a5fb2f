/*
 * Sends a delivery address for a given config id to the job-apply service and tells the view when
 * a response arrives. The constructor links view and presenter both ways and creates the API
 * service once. applyAddress packs the four form values into a request map and shows progress
 * while the call runs. task does nothing.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ApplyAddressContract;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;

import java.util.HashMap;
import java.util.Map;

public class ApplyAddressPresenter implements ApplyAddressContract.ApplyAddressPresenter {
    private ApplyAddressContract.ApplyAddressView view;
    private JobApplyApiService jobService;

    public ApplyAddressPresenter(ApplyAddressContract.ApplyAddressView view) {
        this.view = view;
        // The view gets this presenter during construction, so it can call applyAddress as soon as
        // the constructor returns.
        view.withPresenter(this);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void task() {

    }

    @Override
    public void applyAddress(String configId, String receiver, String address, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("configId", configId);
        map.put("receiver", receiver);
        map.put("address", address);
        map.put("mobile", mobile);
        // A null argument is stored as a null map value, since HashMap allows it.
        jobService.completeExperienceAddress(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The response body is not checked here, so the view is told of every
                        // response that arrives.
                        view.applyAddressResult();
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden from onComplete, or from doOnError on failure.
                        view.hideProgress();
                    }
                });
    }
}
