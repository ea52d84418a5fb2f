/*
 * Loads the user's credit list from the account API and gives the view either the list or the
 * empty state. The request carries an empty parameter map and runs through the shared transformer
 * and the view lifecycle binding. Progress is hidden here only on error.
 */
package com.renmevex.bnzpnew.me.presenter;

import com.renmevex.bnzpnew.me.contract.CreditListContract;
import com.renmevex.bnzpnew.me.entity.CreditListResp;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditListPresenterImpl extends BasePresenter<CreditListContract.CreditListView> implements CreditListContract.CreditListPresenter {

    private AccountApi apiService;

    public CreditListPresenterImpl(CreditListContract.CreditListView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void performLoad() {
        // No query parameters are sent; the endpoint is called with an empty map.
        Map<String , String> map = new HashMap<>();
        apiService.getCreditList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<List<CreditListResp>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<CreditListResp>> listBaseResponse) {
                        // A null response, null data and an empty list all count as empty: a list
                        // of size 0 calls showEmpty, a list of size 3 calls showList.
                        if(null != listBaseResponse && null != listBaseResponse.getData() && listBaseResponse.getData().size() != 0){
                            view.showList(listBaseResponse.getData());
                        }else {
                            view.showEmpty();
                        }
                    }

                    // showList and showEmpty have ended the refresh, so nothing needs hiding here.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
