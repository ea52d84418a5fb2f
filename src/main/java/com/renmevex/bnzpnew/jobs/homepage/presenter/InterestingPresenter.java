/*
 * Presenter for the interesting page. It combines a first-screen payload with a rolling-items
 * payload, requesting both in parallel on each load. Each result is cached in a field, and both
 * callbacks pass the latest pair to the view, so the view ends up with both once the second reply
 * arrives. start performs the first load and then registers a receiver that reloads on
 * "UPDATE_HOME_FRAGMENT_DATA"; destroy removes it.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renmevex.bnzpnew.jobs.homepage.bean.InterstingFirstEntity;
import com.renmevex.bnzpnew.jobs.homepage.contract.InterestingContract;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.renmevex.bnzpnew.jobs.homepage.api.InterestingApi;
import com.renmevex.bnzpnew.jobs.job.entity.RollingEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;

public class InterestingPresenter extends BasePresenter<InterestingContract.InterestingContractView> implements InterestingContract.InterestingContractPresenter {

    private InterestingApi interestingApi;

    /**
     * Latest first-screen payload; loadRolling reads it, so it may still be null if the rolling
     * reply arrives first.
     */
    private InterstingFirstEntity interestingEntity;
    /**
     * Latest rolling payload, read by the first-screen callback; it stays null until loadRolling
     * succeeds.
     */
    private RollingEntity rollingEntity;

    BroadcastReceiver refreshReceiver = null;

    public InterestingPresenter(InterestingContract.InterestingContractView view) {
        super(view);
    }

    /**
     * Loads first and registers afterwards; the receiver is created only here, not in the
     * constructor.
     */
    @Override
    public void start() {
        initData();
        registerRefreshReceiver();
    }


    @Override
    public void initData() {
        // The API is created lazily on the first load and reused on reloads triggered by the
        // broadcast.
        if (interestingApi == null) {
            interestingApi = HttpClient2.create(InterestingApi.class);
        }
        HashMap<String, String> map = new HashMap<>();
        interestingApi.interestingFirstScreen(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<InterstingFirstEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(InterstingFirstEntity interstingFirstEntity) {
                        // Cached before the null check, so a null reply also clears the earlier
                        // payload for later rolling updates.
                        interestingEntity = interstingFirstEntity;
                        if (interstingFirstEntity != null) {
                            view.showInterstingFirstEntity(interstingFirstEntity, rollingEntity);
                            view.showAllScreen();
                        } else {
                            // The argument selects the empty-view variant: 3 when no data came
                            // back, 2 after a bad network error.
                            view.showEmptyView(3);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        view.showEmptyView(2);
                    }
                });
        // Started right after the first-screen request is subscribed rather than after it
        // finishes, so the two requests run in parallel.
        loadRolling();
    }

    /**
     * Fetches the rolling entries, caches them on the presenter and re-renders with whatever
     * first-screen payload is cached at that moment.
     */
    private void loadRolling(){
        HashMap<String, String> map = new HashMap<>();
        HttpClient2.create(JobApplyApiService.class).getRolling(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<RollingEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(RollingEntity rollingEntity) {
                        InterestingPresenter.this.rollingEntity = rollingEntity;
                        view.showInterstingFirstEntity(interestingEntity, rollingEntity);
                        view.showAllScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void destroy() {
        unregisterRefreshReceiver();
    }

    @Override
    public void requestLocalTag() {
        LocationTabHelper.requestLocationShow(view.getViewActivity());
    }

    /**
     * 动态注册 刷新页面 通知
     */
    private void registerRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The reload refetches both the first screen and the rolling data.
                    initData();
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
            // The Activity null check only skips the unregister call; the field is cleared either
            // way.
            if (view.getViewActivity() != null) {
                view.getViewActivity().unregisterReceiver(refreshReceiver);
            }
            refreshReceiver = null;
        }
    }
}
