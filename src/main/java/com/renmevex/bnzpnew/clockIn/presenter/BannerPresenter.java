/*
 * Loads the clock-in card list for a banner and passes it to the view, showing progress while the
 * single request runs.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.contract.BannerContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.List;

public class BannerPresenter extends BasePresenter<BannerContract.BannerViewContract> implements BannerContract.BannerPresenterContract {

    public BannerPresenter(BannerContract.BannerViewContract view) {
        super(view);
    }


    @Override
    public void getBannerDatas() {
        // The request is bound to the view lifecycle and shows progress on subscribe. It hands the
        // response data to showBannerWithData unchecked, so a null list reaches the view as null.
        HttpClient2.create(ClockInApi.class).getClockInList()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<List<ClockInCardsEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<ClockInCardsEntity>> listBaseResponse) {
                        view.showBannerWithData(listBaseResponse.getData());

                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden only on completion; errors are handled by
                        // ToastObserver's default onError.
                        view.hideProgress();
                    }
                });


    }
}
