/*
 * Loads the user's credit information and hands it to the credit detail view. performDetail sends
 * a request with an empty parameter map through the shared transformer and the view's lifecycle
 * binding. It shows progress when subscribed and hides it on completion or error, while task is
 * left empty.
 */
package com.renmevex.bnzpnew.me.presenter;

import com.renmevex.bnzpnew.me.contract.CreditDetailContract;
import com.renmevex.bnzpnew.me.entity.CreditInfoResp;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CreditInfoPresenter extends BasePresenter<CreditDetailContract.CreditDetailView> implements CreditDetailContract.CreditDetailPresenter {

    private AccountApi api = HttpClient2.create(AccountApi.class);

    public CreditInfoPresenter(CreditDetailContract.CreditDetailView view) {
        super(view);
    }

    @Override
    public void task() {

    }

    /**
     * The refresh flag plays no part in the request itself; it only travels through to showDetail
     * so the view can decide how to apply the result.
     */
    @Override
    public void performDetail(boolean refresh) {
        Map<String,String> param = new HashMap<>();
        api.getCreditInfo(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<CreditInfoResp>>bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<CreditInfoResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CreditInfoResp> baseResponse) {
                        // A response without data is dropped without any message, and onComplete
                        // still hides the progress.
                        if(baseResponse != null && baseResponse.getData() != null) {
                            view.showDetail(baseResponse.getData(),refresh);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

}
