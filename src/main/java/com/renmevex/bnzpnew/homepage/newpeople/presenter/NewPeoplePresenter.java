/*
 * Drives the new-user screen by turning view requests into NewPeopleApi calls through HttpClient2
 * and passing each reply back to the view given to the constructor. Every request is bound to the
 * view's lifecycle through bindToLifecycle, and most are composed with DefaultTransformer using
 * the view's activity. A paged list load checks the network first. It then picks a refresh, empty,
 * load-more or no-more state from the page number and the payload, and when it completes it chains
 * a request for the red-package step info. Red-package claims carry a numeric type and open a
 * popup with the returned detail.
 */
package com.renmevex.bnzpnew.homepage.newpeople.presenter;

import com.renmevex.bnzpnew.homepage.newpeople.contract.NewPeopleContract;
import com.renmevex.bnzpnew.homepage.newpeople.api.NewPeopleApi;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewPeopleEntity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedStatus;
import com.renmevex.bnzpnew.homepage.newpeople.entity.RedDetail;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class NewPeoplePresenter extends BasePresenter<NewPeopleContract.NewPeopleView> implements NewPeopleContract.NewPeoplePresenter {

    public NewPeoplePresenter(NewPeopleContract.NewPeopleView newPeopleView) {
        super(newPeopleView);
    }


    /**
     * Deprecated status check: sends an empty parameter map, shows progress when subscribed and
     * hides it in onComplete.
     */
    @Override
    @Deprecated
    public void checkRedPackageStatus() {
        HttpClient2.create(NewPeopleApi.class).getRedPackageStatus(new HashMap<>())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<NewUserRedStatus>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<NewUserRedStatus> response) {
                        if (response.getData() != null) {
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }


    @Override
    public void receiveRedPackage(int type) {
        // The claim type goes to the server as a decimal string, so type 2 is sent as "2".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", String.valueOf(type));

        HttpClient2.create(NewPeopleApi.class).receiveRedPackage(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<RedDetail>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<RedDetail> response) {
                        // getData() is passed on unchecked, so the view receives null when the
                        // reply carries no data.
                        view.showRedPopupWindow(response.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Progress is hidden here as well as in onComplete, so the indicator goes
                        // away whichever way the stream ends.
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getNewPeopleRedPackageInfo() {
        // debounce keeps only the last item of any burst that arrives within one second; when the
        // source completes, a pending item is emitted at once.
        HttpClient2.create(NewPeopleApi.class).getNewUserRedPackageInfo(new HashMap<>())
                .debounce(1, TimeUnit.SECONDS)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<ArrayList<NewUserRedInfo>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<NewUserRedInfo>> response) {
                        // The step list is handed over unchecked, null included.
                        view.showRedPackageStep(response.getData());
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

    /**
     * Example: pageNum 1 with data refreshes the list, and pageNum 1 with null data shows the
     * empty view. PageNum 3 appends only when the entity, its getResourcePage() and that page's
     * results are all non-null; otherwise loadNoData marks the end.
     */
    @Override
    public void getNewPeopleListData(int pageNum, int pageSize) {
        // Without a network the method stops here after a toast, so no request is made and none of
        // the view callbacks below run.
        if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
            ToastUtils.showLongStr("加载失败，请检查网络后重试...");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        // Both paging numbers are sent as decimal strings.
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("pageSize", pageSize + "");

        // This call returns the full retrofit Response and does not use DefaultTransformer, so
        // threading is set by hand: the request runs on an io thread and callbacks come back on
        // the Android main thread.
        HttpClient2.create(NewPeopleApi.class).getNewPersonList(paramMap)
                .compose(view.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ToastObserver<Response<BaseResponse<NewPeopleEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<NewPeopleEntity>> response) {
                        // A null Response or body counts as a load error, while a body with null
                        // data counts as an empty page rather than an error.
                        if (response != null && response.body() != null) {
                            NewPeopleEntity detailEntity = response.body().getData();
                            if (pageNum == 1) {
                                if (detailEntity != null) {
                                    view.refreshTaskList(detailEntity);
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (detailEntity != null && detailEntity.getResourcePage() != null && detailEntity.getResourcePage().results != null) {
                                    view.loadMoreFinish(detailEntity);
                                } else {
                                    view.loadNoData();
                                }
                            }
                        } else {
                            view.dealLoadDataError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The red-package step info is fetched only after a list load completes
                        // without error, once per load.
                        getNewPeopleRedPackageInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view's error handler runs after the observer's own error handling in
                        // super.
                        view.dealLoadDataError();
                    }
                });
    }
}
