/*
 * Requests complaint or report data for a part-time job and passes it to the view. The request is
 * bound to the view's lifecycle and shows progress while it runs.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.PartJobComplaintContract;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobComplaintBean;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 兼职投诉、举报Presenter
 */
public class PartJobComplainPresenter extends BasePresenter<PartJobComplaintContract.PartJobComplaintView> implements PartJobComplaintContract.PartJobComplaintPresenter {
    private JobApplyApiService service;

    /**
     * The API service is created once per presenter from the shared HTTP client.
     */
    public PartJobComplainPresenter(PartJobComplaintContract.PartJobComplaintView view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void partJobComplain() {
        Map<String, String> param = new HashMap<>();
        // The request is sent with an empty parameter map. The bean is unwrapped from the response
        // envelope before onNext, so the view only receives the data. Progress is shown on
        // subscribe and hidden in onComplete.
        service.partJobComplain(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(subscription -> view.showProgress())
                .map(BaseResponse::getData)//得到最后的result数据
                .subscribe(new ToastObserver<PartJobComplaintBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(PartJobComplaintBean partJobComplaintBean) {
                        view.showPartJobComplain(partJobComplaintBean);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
