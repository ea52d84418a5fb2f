/*
 * Loads paged quality recommendations for a home tab and hands them to its view, reloading the
 * first page when an UPDATE_HOME_FRAGMENT_DATA broadcast arrives. The constructor creates the API
 * client and registers the receiver at once, so onDestroy must run to unregister it against the
 * same activity. startTask posts the page request and routes empty, successful and bad-network
 * results to view methods. It also asks LocationTabHelper to refresh the location tab on every
 * call.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renmevex.bnzpnew.jobs.homepage.api.PerfectWorkApi;
import com.renmevex.bnzpnew.jobs.homepage.contract.QualityRecommendContract;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeThirdScreenEntity;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能描述：首页-第3页
 */
public class PerfectWorkPresenter extends BasePresenter<QualityRecommendContract.QualityRecommendContractView> implements QualityRecommendContract.QualityRecommendContractPresenter {

    /**
     * Null means not registered. registerRefreshReceiver acts only while it is null, and
     * unregisterRefreshReceiver resets it, so a second unregister does nothing.
     */
    BroadcastReceiver receiver = null;

    private PerfectWorkApi perfectWorkApi;

    public PerfectWorkPresenter(QualityRecommendContract.QualityRecommendContractView view) {
        super(view);
        perfectWorkApi = HttpClient2.create(PerfectWorkApi.class);
        // The view must already return an activity here, because registering the receiver calls
        // view.getViewActivity().
        registerRefreshReceiver();
    }

    @Override
    public void startTask(final int curPage, int pageSize) {
        // Page values are sent as strings; for example, startTask(2, 20) sends pageNum=2 and
        // pageSize=20 and shows no progress indicator.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(curPage));
        map.put("pageSize", String.valueOf(pageSize));
        // The location-tab request at the end of this method runs as soon as this subscription is
        // set up, without waiting for the page result.
        perfectWorkApi.postPerfectWork(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //第一页才触发
                        if (curPage == 1) {
                            view.showProgress();
                        }
                    }
                }).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<HomeThirdScreenEntity>>bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<HomeThirdScreenEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<HomeThirdScreenEntity> response) {
                        // A null response, null data and a null recommendation list all lead to
                        // the same empty view; an empty but non-null list still goes to showData.
                        if (response == null) {
                            view.showEmptyView();
                        } else {
                            HomeThirdScreenEntity data = response.getData();
                            if (data == null || data.getQualityRecommends() == null) {
                                view.showEmptyView();
                            } else {
                                view.showData(data.getQualityRecommends());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // hideProgress runs on every completion, including pages that never called
                        // showProgress.
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        // After the observer's own bad-network handling, the view switches to its
                        // bad-network state.
                        view.badNet();
                    }
                });

        //获取标签
        LocationTabHelper.requestLocationShow(view.getViewActivity());
    }


    @Override
    public void requestLocalTag() {
        LocationTabHelper.requestLocationShow(view.getViewActivity());
    }

    @Override
    public void onDestroy() {
        unregisterRefreshReceiver();
    }


    /**
     * 注册广播
     */
    private void registerRefreshReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A refresh broadcast always restarts from page 1 with a fixed size of 20,
                    // whatever page size the view used before.
                    startTask(1, 20);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            view.getViewActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * 反注册广播源
     */
    private void unregisterRefreshReceiver() {
        if (receiver != null) {
            // The activity check skips unregisterReceiver when the view has no activity; the field
            // is cleared either way.
            if (view.getViewActivity() != null) {
                view.getViewActivity().unregisterReceiver(receiver);
            }
            receiver = null;
        }
    }

}
