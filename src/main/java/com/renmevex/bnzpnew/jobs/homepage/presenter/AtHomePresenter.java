/*
 * Presenter for the at-home page. It loads the page data and the title document through
 * HomeDataApi and hands the results to the view. It also reloads the page whenever an
 * "UPDATE_HOME_FRAGMENT_DATA" broadcast arrives. The receiver is registered in the constructor and
 * removed in destroy, so destroy must be called to release it. Location-tab visibility is
 * delegated to LocationTabHelper.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renmevex.bnzpnew.jobs.homepage.contract.HomeContract;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeTitleEntity;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.renmevex.bnzpnew.jobs.homepage.api.HomeDataApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;

public class AtHomePresenter extends BasePresenter<HomeContract.HomeContractView> implements HomeContract.HomeContractPresenter {

    /**
     * Non-null exactly while a receiver is registered; registering and unregistering both check
     * it, so each presenter holds at most one registration.
     */
    BroadcastReceiver refreshReceiver = null;

    private HomeDataApi homeApi;


    /**
     * The view must already return an Activity from getViewActivity here, because
     * registerRefreshReceiver registers against that Activity during construction.
     */
    public AtHomePresenter(HomeContract.HomeContractView view) {
        super(view);
        homeApi = HttpClient2.create(HomeDataApi.class);
        registerRefreshReceiver();
    }

    @Override
    public void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        // Progress is shown on subscribe and hidden in onComplete or on error; a bad network
        // switches the view to its badNet state.
        homeApi.homeData(map)
                .doOnSubscribe(disposable -> view.showProgress())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<AtHomeEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<AtHomeEntity> atHomeEntity) {
                        // A missing response or a missing data field is treated the same way: both
                        // show the empty view instead of data.
                        if (atHomeEntity != null && atHomeEntity.getData() != null) {
                            view.showData(atHomeEntity.getData());
                        } else {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        view.badNet();
                    }
                });
    }

    @Override
    public void getDocumentData() {
        HashMap<String, String> map = new HashMap<>();
        homeApi.homeTitleData(map)
                .doOnSubscribe(disposable -> view.showProgress())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<AtHomeTitleEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<AtHomeTitleEntity> atHomeEntity) {
                        // Unlike getNetData, there is no empty-view branch here.
                        if (atHomeEntity != null && atHomeEntity.getData() != null) {
                            view.showDocument(atHomeEntity.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                    }
                });
    }

    @Override
    public void requestLocalTag() {
        // The answer reaches the page only as a HomeTabShowEvent on the event bus, and only when
        // visibility changes.
        LocationTabHelper.requestLocationShow(view.getViewActivity());
    }

    @Override
    public void destroy() {
        unregisterRefreshReceiver();
    }

    /**
     * 动态注册 刷新页面 通知
     */
    private void registerRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast repeats the full load, including the progress indicator.
                    getNetData();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            view.getViewActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * 取消动态注广播
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            // If the Activity is already gone, the unregister call is skipped, but the field is
            // still cleared so a later destroy does nothing.
            if (view.getViewActivity() != null) {
                view.getViewActivity().unregisterReceiver(refreshReceiver);
            }
            refreshReceiver = null;
        }
    }
}
