/*
 * Fetches the experience board and hands its data to the view. The presenter keeps only the view
 * and registers itself with it in the constructor. It creates the service on each call. Progress
 * shows on subscribe and hides in onComplete.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ExperienceBoardContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceBoardEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;

import java.util.HashMap;
import java.util.Map;

public class ExperienceBoardPresenter implements ExperienceBoardContract.ExperienceBoardPresenter {

    private ExperienceBoardContract.ExperienceBoardView view;

    public ExperienceBoardPresenter(ExperienceBoardContract.ExperienceBoardView getExperienceBoardView) {
        this.view = getExperienceBoardView;
        this.view.withPresenter(this);
    }

    @Override
    public void task() {
        Map<String, String> map = new HashMap<>();
        // The request has no parameters, and the response is unwrapped to its data before it
        // reaches the observer.
        HttpClient2.create(JobApplyApiService.class).experienceBoard(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<ExperienceBoardEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ExperienceBoardEntity board) {
                        // The board is passed on as is, with no null check here.
                        view.onExperienceBoardResponse(board);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    // Only delegates to the superclass, with no view callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Runs the superclass handling first, then notifies the view through badNet.
                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        view.badNet();
                    }
                });
    }
}
