/*
 * Presenter for the local page. It follows the same pattern as the at-home presenter: the
 * constructor creates LocalDataApi and registers a receiver for "UPDATE_HOME_FRAGMENT_DATA",
 * getNetData loads the page with progress and empty or bad-network states, and destroy unregisters
 * the receiver.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renmevex.bnzpnew.jobs.homepage.contract.LocalContract;
import com.renmevex.bnzpnew.jobs.homepage.entity.InLocalEntity;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.renmevex.bnzpnew.jobs.homepage.api.LocalDataApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;

public class LocalPresenter extends BasePresenter<LocalContract.LocalContractView> implements LocalContract.LocalContractPresenter {
    /**
     * Non-null while registered; this guard keeps the presenter to a single registration even if
     * registerRefreshReceiver is called again.
     */
    BroadcastReceiver refreshReceiver = null;

    private LocalDataApi localApi;


    /**
     * The view's Activity must be available now, because the broadcast receiver is registered on
     * it during construction.
     */
    public LocalPresenter(LocalContract.LocalContractView view) {
        super(view);
        localApi = HttpClient2.create(LocalDataApi.class);
        registerRefreshReceiver();
    }

    @Override
    public void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        localApi.localData(map)
                .doOnSubscribe(disposable -> view.showProgress())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<InLocalEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<InLocalEntity> atHomeEntity) {
                        // A null response and a response without data both lead to the empty view.
                        if (atHomeEntity != null && atHomeEntity.getData() != null) {
                            InLocalEntity data = atHomeEntity.getData();
                            view.showData(data);
                        }else{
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
                        // Runs after the observer's default bad-network handling and then puts the
                        // view into its badNet state.
                        view.badNet();
                    }
                });
    }

    @Override
    public void requestLocalTag() {
        // Only triggers the check; the visibility result is delivered through the event bus rather
        // than to this view.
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
                    // A broadcast reloads the local data with the full progress cycle.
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
            // Skips unregistering when the Activity is gone but still clears the field.
            if (view.getViewActivity() != null) {
                view.getViewActivity().unregisterReceiver(refreshReceiver);
            }
            refreshReceiver = null;
        }
    }
}
