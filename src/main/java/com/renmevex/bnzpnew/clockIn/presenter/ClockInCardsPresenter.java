/*
 * Fetches one page of the user's clock-in cards and hands the list to the view. Paging uses
 * 1-based page numbers, since only page 1 shows the progress indicator. The request passes through
 * DefaultTransformer and the view's lifecycle binding before subscription, and ToastObserver
 * receives the result.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.contract.MyClockinContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockInCardsPresenter extends BasePresenter<MyClockinContract.MyClockinViewContract> implements MyClockinContract.MyClockinPresenterContract {
    public ClockInCardsPresenter(MyClockinContract.MyClockinViewContract view) {
        super(view);
    }

    @Override
    public void getMyClockinData(int start, int limit) {
        Map<String, String> params = new HashMap<>();
        // The caller's start and limit are sent as page number and page size, so start counts
        // pages, not items.
        params.put("pageNum", String.valueOf(start));
        params.put("pageSize", String.valueOf(limit));
        HttpClient2.create(ClockInApi.class).getClockinCards(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // The progress indicator appears only on the first-page load, so later pages,
                    // such as from load-more, fetch without it.
                    if (start == 1) {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<List<ClockInCardsEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<ClockInCardsEntity>> listBaseResponse) {
                        // The data goes straight to the view with no paging bookkeeping here, so
                        // the view decides whether to replace the list or append to it.
                        view.showMyClockinS(listBaseResponse.getData());
                    }
                    @Override
                    public void onComplete() {
                        // hideProgress runs on completion for every page, including pages that
                        // never showed the indicator.
                        view.hideProgress();
                    }
                });
    }


}
