/*
 * Loads one page of a company's detail and passes the outcome to the view. The request is sent as
 * string parameters. The progress indicator appears only for the first page. The observer then
 * chooses between showing data, an empty view, a message toast or the no-network state.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import com.renmevex.bnzpnew.jobs.famouscompany.contract.CompanyDetailContract;
import com.renmevex.bnzpnew.jobs.famouscompany.api.CompanyDetailApi;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyDetailPresenter extends BasePresenter<CompanyDetailContract.View2> implements CompanyDetailContract.Presenter {
    private CompanyDetailApi companyApi;

    public CompanyDetailPresenter(CompanyDetailContract.View2 view) {
        super(view);
        companyApi = HttpClient2.create(CompanyDetailApi.class);
    }

    @Override
    public void getCompanyDetail(String id, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Numbers go to the server as decimal strings, so pageNum 2 is sent as "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        companyApi.getCompanyDetail(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(disposable -> {
                    // Only page 1 shows progress, so loading pages 2, 3 and later does not cover
                    // the screen.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<CompanyDetailEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanyDetailEntity> baseResponse) {
                        // A null response shows an error toast and the empty view. A non-null
                        // response with any code other than 4000 only toasts its message and
                        // leaves the current content as it is. Only code 4000 delivers data.
                        if (baseResponse == null) {
                            ToastUtils.showShortStr("服务器出错");
                            view.showEmptyView();
                        } else if (baseResponse.getCode() != 4000) {
                            ToastUtils.showShortStr(baseResponse.getMsg());
                        } else {
                            view.showData(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        // The base network-error handling runs first, then the view switches to
                        // its no-network state.
                        super.onBadNetError(e);
                        view.noNet();
                    }
                });
    }
}
