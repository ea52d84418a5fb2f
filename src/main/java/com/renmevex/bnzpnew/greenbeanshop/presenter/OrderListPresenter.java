/*
 * Pages through the user's orders for one order status, ten per request. It also handles cancel,
 * delete, pay, the balance lookup before payment and the courier dialog for single entries.
 * fetchList restarts at page 1 and loadMore asks for the next page; both go through loadOrderPage,
 * where a page-1 response replaces the list and a later page is appended. The pageNum, isEnd and
 * loading fields are shared across these calls. isEnd comes from the server, loading blocks
 * overlapping loadMore calls, and pageNum lets a late response for an older page be dropped.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import android.content.DialogInterface;
import android.util.ArrayMap;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.quanovan.tracking.hook.ClickTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表的presenter
 */
public class OrderListPresenter extends RxPresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {

    private static final int PAGE_SIZE = 10;
    /**
     * Holds the page of the most recent request, starting at 1; loadOrderPage checks each response
     * against it.
     */
    private int pageNum;
    /**
     * isEnd starts true, so loadMore does nothing until a response reports more pages. loadMore
     * sets loading, and onComplete clears it.
     */
    private boolean isEnd, loading;
    private ShopApi api;
    private int orderStatus;

    public OrderListPresenter(OrderListContract.OrderListView view, int orderStatus) {
        super(view);
        this.orderStatus = orderStatus;
        api = HttpClient2.create(ShopApi.class);
        pageNum = 1;
        isEnd = true;
        loading = false;
    }

    @Override
    public void task() {

    }

    @Override
    public void fetchList() {
        // This resets to page 1 without checking loading, so a refresh can start while a later
        // page is still in flight. The stale-page check in loadOrderPage then drops that later
        // page's response.
        pageNum = 1;
        loadOrderPage(pageNum);
    }

    @Override
    public void loadMore() {
        // Example: after page 1 reports more pages, the first call sets loading, moves pageNum to
        // 2 and requests page 2. A second call made before that completes is ignored.
        if (!isEnd&& !loading) {
            loading=true;
            pageNum++;
            loadOrderPage(pageNum);
        }
    }

    @Override
    public void cancelOrder(long orderId, int position) {
        view.showCancelOrderDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click is reported to the tracking hook, and the order id is then sent as a
                // decimal string. The which value is not checked.
                ClickTracker.onClick(this, dialog, which);
                Map<String, String> args = new HashMap<>();
                args.put("orderId", Long.toString(orderId));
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
                                if (response.getSuccess()) {
                                    // The position given to cancelOrder is captured by the
                                    // listener and passed back unchanged.
                                    view.showCancelSuccess(position);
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
    public void pay(long orderId,int paymentMethod) {
        HashMap<String,String> map = new HashMap<>();
        // The order id and payment method are sent as strings along with a fixed appId. The order
        // id is passed again to setPayInfo2Pay together with the payment info.
        map.put("orderId",Long.toString(orderId));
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
                        view.setPayInfo2Pay(orderId,payInfoEntityBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void prePay(long orderId,String title) {
        // The balance is fetched before the payment popup opens, and the popup appears only when
        // the response carries data.
        api
                .getBalance()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<ScoreEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ScoreEntity> scoreEntityBaseResponse) {
                        if (scoreEntityBaseResponse.getData() != null){
                            // The score is turned into text by string concatenation and passed
                            // along with the order id and title given to prePay.
                            view.showPayPop(orderId,title,""+scoreEntityBaseResponse.getData().getScore());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void deleteOrder(long orderId, int position) {
        view.showDeleteOrderDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This follows the same flow as cancelOrder, but calls deleteOrder and ends in
                // showDeleteSuccess for the given position.
                ClickTracker.onClick(this, dialog, which);
                Map<String, String> args = new HashMap<>();
                args.put("orderId", Long.toString(orderId));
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
                                    view.showDeleteSuccess(position);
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
    public void checkExpress(String courierNumber, String courierCompany) {
        // Unlike on the detail screen, the courier values are passed through here without an
        // emptiness check.
        view.showCheckExpressDialog(courierNumber, courierCompany);
    }

    /**
     * The parameter shadows the pageNum field, so the code below reads the field through
     * OrderListPresenter.this.pageNum.
     */
    private void loadOrderPage(int pageNum) {
        Map<String, String> args = new ArrayMap<>();
        args.put("orderStatus", Integer.toString(orderStatus));
        args.put("pageNum", Integer.toString(pageNum));
        args.put("pageSize", Integer.toString(PAGE_SIZE));
        // This copies the page this request asked for, to compare with the field when the response
        // arrives.
        final int requestedPage = pageNum;
        applyRequest(api.getUserOrderList(args))
                .subscribe(new BaseObserver<BaseResponse<BaseList<OrderItemResp>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<BaseList<OrderItemResp>> orderListBaseResponse) {
                        // A response for a page other than the current one is out of date.
                        if (requestedPage != OrderListPresenter.this.pageNum) {
                            // Example: loadMore requests page 3, then fetchList resets pageNum to
                            // 1. The page-3 response sees 3 != 1 and is ignored, although
                            // onComplete still clears loading.
                            return;
                        }
                        if (orderListBaseResponse.getData() != null) {
                            // isEnd is taken from every accepted response that carries data. A
                            // response without data changes nothing, including the load-more
                            // state.
                            isEnd = orderListBaseResponse.getData().isIsEnd();
                            if (OrderListPresenter.this.pageNum == 1) {
                                // On page 1, a null or empty result list shows the empty state;
                                // otherwise the results replace the list content.
                                if (orderListBaseResponse.getData().getResults() == null || orderListBaseResponse.getData().getResults().size() == 0) {
                                    view.showEmpty();
                                } else {
                                    view.showListContent(orderListBaseResponse.getData().getResults());
                                }
                            } else {
                                // Later pages go to showMoreContent as they are, even when they
                                // are empty.
                                view.showMoreContent(orderListBaseResponse.getData().getResults());
                            }
                            // The view's load-more state follows isEnd, so more pages stay enabled
                            // while isEnd is false.
                            view.isLoadMore(!isEnd);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This runs after every completed page request, stale or not. It tells the
                        // view the load finished and lets loadMore run again.
                        view.finishComplete();
                        loading=false;
                    }
                });
    }

}
