/*
 * Checks whether a flash-sale list exists for a given type and reports only that yes/no answer to
 * the caller's callback, not to the view. The request runs through DefaultTransformer and then the
 * view's lifecycle binding, and a ToastObserver tied to the view's activity observes it.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.YesterdayContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.List;

public class FlashSalePresenter2 extends BasePresenter<YesterdayContract.YesterdayView> implements YesterdayContract.YesterdayPresenter {


    public FlashSalePresenter2(YesterdayContract.YesterdayView view) {
        super(view);
    }

    @Override
    public void getYesterDate(String type, final SizeCallback callback) {
        HttpClient2.create(ShopApi.class)
                .getFlashSaleList(type)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<List<FlashSaleList>>>bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<List<FlashSaleList>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<FlashSaleList>> listBaseResponse) {
                        // The list itself is discarded; hadData is the negation of
                        // CollectionUtil.isEmpty on the data.
                        callback.getSize(!CollectionUtil.isEmpty(listBaseResponse.getData()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives one flag per response, true when the list has items.
     */
    public interface SizeCallback{

        void getSize(boolean hadData);
    }
}
