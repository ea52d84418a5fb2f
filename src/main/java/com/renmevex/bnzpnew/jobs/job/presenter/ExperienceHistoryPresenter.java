/*
 * Fetches the experience history and passes its data to the view. The presenter holds only the
 * view and registers itself with it in the constructor. Progress shows on subscribe and is hidden
 * either on completion or, through doOnError, on failure.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ExperienceHistoryContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceHistoryEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;

import java.util.HashMap;
import java.util.Map;

public class ExperienceHistoryPresenter implements ExperienceHistoryContract.ExperienceHistoryPresenter {

    private ExperienceHistoryContract.ExperienceHistoryView view;

    public ExperienceHistoryPresenter(ExperienceHistoryContract.ExperienceHistoryView getExperienceHistoryView) {
        this.view = getExperienceHistoryView;
        this.view.withPresenter(this);
    }

    @Override
    public void task() {
        Map<String, String> map = new HashMap<>();
        HttpClient2.create(JobApplyApiService.class).experienceHistory(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<ExperienceHistoryEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ExperienceHistoryEntity value) {
                        view.onExperienceHistoryResponse(value);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    // After the superclass handling, the view is notified through badNet.
                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        view.badNet();
                    }
                });
    }
}
