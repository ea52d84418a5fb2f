/*
 * Fetches the flash-sale list for one date through ShopApi and gives the returned list to the
 * view. The view supplies both the activity used by the transformer and observer and the lifecycle
 * binding for the request.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.FlashSaleContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.List;

public class FlashSalePresenter extends BasePresenter<FlashSaleContract.FlashSaleView> implements FlashSaleContract.FlashSalePresenter {
    public FlashSalePresenter(FlashSaleContract.FlashSaleView view) {
        super(view);
    }

    @Override
    public void getData(String date) {
        // A new ShopApi client is created on every call, and the date string goes to
        // getFlashSaleList unchanged.
        HttpClient2.create(ShopApi.class)
                .getFlashSaleList(date)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<List<FlashSaleList>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<FlashSaleList>> listBaseResponse) {
                        // The response data goes straight to the view; neither a success flag nor
                        // null is checked first.
                        view.setViewByData(listBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
