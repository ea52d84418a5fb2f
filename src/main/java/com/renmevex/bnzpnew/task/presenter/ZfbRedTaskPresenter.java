/*
 * Loads a ZfbRedBean for the view and reports a task finish to the server. Both calls send an
 * empty parameter map through a TaskFlowApi created for that call, and neither shows progress.
 * task hands the unwrapped bean to onGetZfbRed. taskFinish reads nothing from the response and
 * calls onTaskFinished only when the view is a live Activity.
 */
package com.renmevex.bnzpnew.task.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.renmevex.bnzpnew.task.api.TaskFlowApi;
import com.renmevex.bnzpnew.task.contract.ZfbRedContract;
import com.renmevex.bnzpnew.task.entity.ZfbRedBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ZfbRedTaskPresenter extends BasePresenter<ZfbRedContract.ZfbRedView> implements ZfbRedContract.ZfbRedPresenter {

    public ZfbRedTaskPresenter(ZfbRedContract.ZfbRedView view, Bundle savedInstanceState) {
        super(view);
    }
    @Override
    public void task() {
        Map<String, String> params = new HashMap<>();
        // Each call builds its own TaskFlowApi, and no state is kept between calls.
        HttpClient2.create(TaskFlowApi.class)
                .getZfbRed(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<ZfbRedBean>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ZfbRedBean vo) {
                        view.onGetZfbRed(vo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void taskFinish() {
        Map<String, String> params = new HashMap<>();
        HttpClient2.create(TaskFlowApi.class)
                .taskFinish(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .subscribe(new BaseObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // A null activity stops handling first. After that, onTaskFinished runs
                        // only when the view is itself an Activity that is neither finishing nor
                        // destroyed. A view of any other type never gets the callback, and the
                        // response's code and data are never read.
                        if(view.getViewActivity() == null){
                            return;
                        }

                        if(view instanceof Activity){
                            Activity activity = (Activity) view;
                            if(!activity.isFinishing() && !activity.isDestroyed()){
                                view.onTaskFinished();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
