/*
 * Supplies the credit level text for the detail screen. getDetail first uses the ZhiMaResp passed
 * in the arguments under ZhiMaCreditDetailActivity.TAG, the same key ZhiMaAuthPresenterImpl
 * attaches the response under when navigating. Only when that response is missing does it query
 * the account API with user type "1".
 */
package com.renmevex.bnzpnew.me.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.me.contract.LevelDescContract;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.ui.ZhiMaCreditDetailActivity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ZhiMaDetailPresenterImpl extends BasePresenter<LevelDescContract.LevelDescView> implements LevelDescContract.LevelDescPresenter {

    /**
     * This may be null, in which case getDetail goes straight to the network query.
     */
    private Bundle arguments;

    public ZhiMaDetailPresenterImpl(LevelDescContract.LevelDescView view, Bundle arguments) {
        super(view);
        this.arguments = arguments;
    }

    @Override
    public void getDetail() {
        if (null != arguments) {
            ZhiMaResp resp = arguments.getParcelable(ZhiMaCreditDetailActivity.TAG);
            if (null != resp) {
                view.showLevelDesc(resp.getCreditLevel());
                // Returning here skips the request entirely when a passed-in response is present.
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("userType", "1");
        // The API client is created per call, because this presenter keeps no client field.
        HttpClient2.create(AccountApi.class).queryZhiMa(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<ZhiMaResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ZhiMaResp> zhiMaRespBaseResponse) {
                        if (null != zhiMaRespBaseResponse.getData()) {
                            view.showLevelDesc(zhiMaRespBaseResponse.getData().getCreditLevel());
                        }
                        else {
                            // A response without data still fills the field, with a fixed
                            // placeholder label instead of leaving it blank.
                            view.showLevelDesc("未 知");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
