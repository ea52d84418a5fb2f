/*
 * Loads one product's detail and the user's balance through ShopApi and pushes each result into
 * the view. Each is a separate request bound to the view's lifecycle, and neither reads the
 * other's result, so they can be issued in either order. The detail request shows progress once it
 * is subscribed and hides it on completion or on error. The balance request shows no progress at
 * all.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.GoodDetailContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodDetailEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GoodDetailPresenter extends BasePresenter<GoodDetailContract.GoodDetailView> implements GoodDetailContract.GoodDetailPresenter {
    public GoodDetailPresenter(GoodDetailContract.GoodDetailView view) {
        super(view);
    }

    @Override
    public void getDetailInfo(int goodId) {
        HttpClient2.create(ShopApi.class)
                .getGoodDetail(goodId)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<GoodDetailEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<GoodDetailEntity> goodDetailEntityBaseResponse) {
                        view.setViewByData(goodDetailEntityBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first. The view then receives null data, so
                        // setViewByData must accept null.
                        super.onError(e);
                        view.hideProgress();
                        view.setViewByData(null);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getScore() {
        // Reads the same balance endpoint that the confirmation presenter uses and passes its
        // ScoreEntity to changeViewByScore, with no progress indicator.
        HttpClient2.create(ShopApi.class)
                .getBalance()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<ScoreEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ScoreEntity> scoreEntityBaseResponse) {
                        view.changeViewByScore(scoreEntityBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
