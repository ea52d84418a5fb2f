/*
 * Drives order confirmation. It loads the default shipping address and the user's balance, and
 * creates an order whose payment info goes back to the view to start payment. Each request builds
 * its own ShopApi client and is composed with the view's activity transformer and lifecycle
 * binding. Each one reports to the view through a ToastObserver. Address loading and order
 * creation show progress on subscription and hide it on completion; the balance lookup shows none.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.PayContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class OrderConfirmPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {
    /**
     * These are the business error codes from buildOrder that send the view to buyWithError. Both
     * are fixed in the constructor.
     */
    private final int soldOutCode;
    private final int limitReachedCode;

    public OrderConfirmPresenter(PayContract.PayView view) {
        super(view);
        soldOutCode = 8100;
        limitReachedCode = 19120;
    }

    @Override
    public void getAdressInfo() {

        // The default-address request is sent with an empty parameter map.
        Map<String,String> map = new HashMap<>();

        HttpClient2.create(ShopApi.class)
                .getDefaultAddress(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<AddressDetailResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<AddressDetailResp> addressDetailRespBaseResponse) {
                        view.setAdress2View(addressDetailRespBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void buildOrder(int goodsId,String appId,int addressId,int paymentMethod,String spec) {
        // Every argument is sent as a string. For example, goodsId 42, addressId 7, paymentMethod
        // 1 and a null spec give goodsId=42, addressId=7, paymentMethod=1 and spec with an empty
        // value.
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",String.valueOf(goodsId));
        map.put("appId",appId);
        map.put("addressId",String.valueOf(addressId));
        map.put("paymentMethod",String.valueOf(paymentMethod));
        // A null spec becomes an empty string, so the map never holds a null value.
        map.put("spec",spec==null?"":spec);
        HttpClient2.create(ShopApi.class)
                .buildOrder(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<PayInfoEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<PayInfoEntity> payInfoEntityBaseResponse) {
                        view.setPayInfo2Pay(payInfoEntityBaseResponse.getData());
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        // The base handling runs for every business error. Only the two codes held
                        // in the fields also call buyWithError; any other code gets just the base
                        // handling.
                        super.onBusinessError(e);
                        if (e.getCode()==soldOutCode||e.getCode()==limitReachedCode){
                            view.buyWithError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getBalance() {
        // Balance data goes to setBalance. No progress indicator is shown, so onComplete has
        // nothing to hide.
        HttpClient2.create(ShopApi.class)
                .getBalance()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<ScoreEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ScoreEntity> scoreEntityBaseResponse) {
                        view.setBalance(scoreEntityBaseResponse.getData());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
