/*
 * Loads the famous-company list screen in two chained requests. initData fetches the company list,
 * and only when that has data does loadBanner fetch the banner and hand both results to
 * setCompanyList together. Both requests are bound to the view lifecycle, run on the io scheduler
 * and deliver on the Android main thread. task is the entry point and just runs initData.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import com.renmevex.bnzpnew.jobs.famouscompany.contract.CompanyListContract;
import com.renmevex.bnzpnew.jobs.famouscompany.api.CompanyStarApi;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarListEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class CompanyStarPresenter extends BasePresenter<CompanyListContract.View2> implements CompanyListContract.Presenter {

    private CompanyStarApi companyApi;

    public CompanyStarPresenter(CompanyListContract.View2 view) {
        super(view);

        companyApi = HttpClient2.create(CompanyStarApi.class);
    }

    @Override
    public void initData() {
        // The list request is sent with an empty parameter map.
        Map<String, String> productMap = new HashMap<>();

        // Response::body below unwraps the Retrofit response, so onNext sees the BaseResponse
        // itself. loadBanner instead keeps the wrapper and unwraps it inside onNext.
        companyApi.getCompanyList(productMap)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Response::body)
                .subscribe(new BaseObserver<BaseResponse<CompanyStarListEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanyStarListEntity> companyListBaseResponse) {
                        // Missing body or data shows empty view 3, while a network failure shows
                        // empty view 2. The list is not shown here; it waits for the banner
                        // request.
                        if (companyListBaseResponse != null && companyListBaseResponse.getData() != null) {
                            CompanyStarListEntity bean = companyListBaseResponse.getData();
                            loadBanner(bean);
                        } else {
                            view.showEmptyView(3);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden when the list request completes, even though the
                        // banner request may still be running.
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        view.showEmptyView(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * bean is carried over from the list response so both results reach the view in one
     * setCompanyList call. If the banner result, its body or its data is null, the view is never
     * updated and no empty view is shown.
     */
    private void loadBanner(CompanyStarListEntity bean) {
        Map<String, String> map = new HashMap<>();
        companyApi.getCompanyStarBanner(map)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BaseResponse<JumpEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<JumpEntity>> result) {
                        if (result != null && result.body() != null && result.body().getData() != null) {
                            view.setCompanyList(bean, result.body().getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void task() {
        initData();
    }

}
