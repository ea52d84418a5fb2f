/*
 * Requests one page of orders, by page and rows, and passes it to the order-list view with a flag
 * saying whether another page may exist.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.contract.OrderListContract;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {

    private GrassGroupApi api;

    public OrderListPresenterImpl(OrderListContract.OrderListView view) {
        super(view);
        api = HttpClient2.create(GrassGroupApi.class);
    }

    @Override
    public void requestOrderList(boolean isRefresh,int page, int rows) {
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(rows));
        // Null responses or null data are dropped, so showOrderList never gets null.
        api.getOrderList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> {
                    // Progress appears only for non-refresh loads; onComplete calls hideProgress
                    // in both cases.
                    if(!isRefresh){
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<List<GrassGroupOrderEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<GrassGroupOrderEntity> list) {
                        // hasMore is true when the page is full: rows 10 with 10 orders gives
                        // true, 7 gives false, so a full last page leads to one more request,
                        // which then reports false.
                        view.showOrderList(list,list.size()>=rows);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
