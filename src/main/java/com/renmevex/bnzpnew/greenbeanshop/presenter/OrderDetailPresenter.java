/*
 * Backs the order detail screen. It loads one order together with the current balance, pays,
 * cancels or deletes the order, and opens the courier dialog. The order id field is set by the
 * constructor or setUpOrderId, and payment, cancellation and deletion all send it; getDetail
 * instead sends the id passed to it. getDetail also records the courier number and company from a
 * successful response, and checkExpress reads them, so checkExpress does nothing until a detail
 * load has succeeded. Cancel and delete run only from the confirmation dialog's click listener.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderDetailContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.quanovan.tracking.hook.ClickTracker;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    /**
     * This is the order id used by performPay, cancelOrder and deleteOrder; getDetail neither
     * reads nor updates it.
     */
    private String orderId;
    private ShopApi api;
    /**
     * The courier fields start as null and are filled only by a successful getDetail response.
     */
    private String courierNumber;
    private String courierCompany;

    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view,String orderId) {
        super(view);
        this.orderId = orderId;
        // One ShopApi client is created here and reused by every request this presenter makes.
        api = HttpClient2.create(ShopApi.class);
    }

    @Override
    public void setUpOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void getDetail(String orderId) {
        Map<String, String> args = new HashMap<>();
        args.put("orderId", orderId);
        // Progress is shown immediately rather than on subscription, because the zip is built and
        // subscribed in this same call.
        view.showProgress();
        // Loads the order details together with the current green bean balance
        Observable.zip(
                api.getUserOrderDetails(args)
                        .compose(new DefaultTransformer<>(view.getViewActivity()))
                        .compose(view.bindToLifecycle()),
                api.getBalance()
                        .compose(new DefaultTransformer<>(view.getViewActivity()))
                        .compose(view.bindToLifecycle()),
                new BiFunction<BaseResponse<OrderDetailResp>, BaseResponse<ScoreEntity>, BaseResponse<OrderDetailResp>>() {
                    // zip calls this once both requests have each emitted a response. An error
                    // from either request ends the combined stream with that error.
                    @Override
                    public BaseResponse<OrderDetailResp> apply(BaseResponse<OrderDetailResp> orderDetailRespBaseResponse, BaseResponse<ScoreEntity> scoreEntityBaseResponse) throws Exception {
                        // The balance score is copied into the order data only when both responses
                        // carry data and both report success. Otherwise the order response passes
                        // through with greenBeans untouched.
                        if (orderDetailRespBaseResponse.getData() != null && scoreEntityBaseResponse.getData() != null
                                && orderDetailRespBaseResponse.getSuccess() && scoreEntityBaseResponse.getSuccess())
                            orderDetailRespBaseResponse.getData().setGreenBeans(scoreEntityBaseResponse.getData().getScore());
                        return orderDetailRespBaseResponse;
                    }
                }
        ).subscribe(new ToastObserver<BaseResponse<OrderDetailResp>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<OrderDetailResp> response) {
                // Only a successful response updates the view and the courier fields that
                // checkExpress reads later.
                if (response.getSuccess()) {
                    view.showDetail(response.getData());
                    courierNumber = response.getData().getCourierNumber();
                    courierCompany = response.getData().getCourierCompany();
                }
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    @Override
    public void prePay() {
        // This only asks the view to show the payment popup; the payment itself starts in
        // performPay.
        view.showPayPop();
    }

    @Override
    public void performPay(String paymentMethod) {
        // The request carries the stored order id, a fixed appId string and the chosen payment
        // method. The payment info that comes back is handed to setPayInfo2Pay.
        HashMap<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("appId","your_wechat_app_id");
        map.put("paymentMethod",String.valueOf(paymentMethod));
        applyRequest(api.payOrder(map))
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
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void cancelOrder() {
        view.showCancelOrderDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click is reported to the tracking hook first. The which value is not
                // checked, so any button wired to this listener sends the cancellation.
                ClickTracker.onClick(this, dialog, which);
                Map<String, String> args = new HashMap<>();
                args.put("orderId", orderId);
                applyRequest(api
                        .cancelOrder(args))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showProgress();
                            }
                        })
                        .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                            @Override
                            public void onNext(BaseResponse response) {
                                // The view hears of success only when the response reports
                                // success; hideProgress still runs on completion either way.
                                if (response.getSuccess()) {
                                    view.showCancelSuccess();
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        });
            }
        });
    }

    @Override
    public void deleteOrder() {
        view.showDeleteOrderDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This follows the same flow as cancellation, but calls deleteOrder and ends in
                // showDeleteSuccess.
                ClickTracker.onClick(this, dialog, which);
                Map<String, String> args = new HashMap<>();
                args.put("orderId", orderId);
                applyRequest(api
                        .deleteOrder(args))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showProgress();
                            }
                        })
                        .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                            @Override
                            public void onNext(BaseResponse response) {
                                if (response.getSuccess()) {
                                    view.showDeleteSuccess();
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        });
            }
        });
    }

    @Override
    public void checkExpress() {
        // TextUtils.isEmpty treats null as empty. So before a successful getDetail, or when either
        // courier value is blank, no dialog is shown.
        if (!TextUtils.isEmpty(courierNumber) && !TextUtils.isEmpty(courierCompany)) {
            view.showCheckExpressDialog(courierNumber, courierCompany);
        }
    }

}
