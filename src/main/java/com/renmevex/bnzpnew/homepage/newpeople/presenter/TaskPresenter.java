/*
 * Handles a task detail screen: it fetches the detail of a signed-up task, submits the task's
 * completion condition, and claims the red package for finishing it. Each request goes through
 * HttpClient2 against NewPeopleApi, composed with DefaultTransformer and bound to the view
 * lifecycle, and results flow back through view methods. A successful submit broadcasts
 * "NEW_USER_TAST_FINISH" to the rest of the app. The submit's onComplete also records a statistics
 * event tagged with the task id.
 */
package com.renmevex.bnzpnew.homepage.newpeople.presenter;

import android.content.Intent;

import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.homepage.newpeople.contract.TaskSubmitContract;
import com.renmevex.bnzpnew.homepage.newpeople.api.NewPeopleApi;
import com.renmevex.bnzpnew.homepage.newpeople.entity.RedDetail;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TaskPresenter extends BasePresenter<TaskSubmitContract.TaskSubmitView> implements TaskSubmitContract.TaskSubmitPresenter {

    public TaskPresenter(TaskSubmitContract.TaskSubmitView taskSubmitView) {
        super(taskSubmitView);
    }


    /**
     * The apply id is sent under the key "taskApplyId"; progress shows on subscribe and hides on
     * completion, while an error is also passed to view.onError.
     */
    @Override
    public void getSignTaskDetailTask(long applyId) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("taskApplyId", String.valueOf(applyId));
        HttpClient2.create(NewPeopleApi.class).getSignTaskDetail(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<TaskDetailBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TaskDetailBean> response) {
                        if (response.getData() != null) {
                            TaskDetailBean bean = response.getData();
                            if (bean == null) {//bean为空，没有获取到数据，显示请求失败
                                ToastUtils.showLongStr(view.getViewActivity().getString(R.string.connect_server_fail_retry));
                                view.onError();
                            } else {//显示成功布局
                                view.showProgressLayoutDetail(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view's own error state is set after the observer's shared error
                        // handling in super.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void uploadTaskImage(File imageFile) {
    }

    /**
     * taskId is not sent to the server; it is used only to tag the statistics event once the
     * request completes.
     */
    @Override
    public void submitTask(long taskApplyId, String condition, long taskId) {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("taskApplyId", String.valueOf(taskApplyId));
        paramMap.put("condition", condition);
        HttpClient2.create(NewPeopleApi.class).submitTask(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The server message is toasted whether or not the submit succeeded; only
                        // a success also broadcasts "NEW_USER_TAST_FINISH".
                        if (response != null) {
                            if(response.getSuccess()){
                                BroadcastUtil.sendBroad(view.getViewActivity(), "NEW_USER_TAST_FINISH", null);
                            }
                            ToastUtils.showLongStr(response.getMsg());
                        }
                    }
                    @Override
                    public void onComplete() {
                        // The statistics event fires in onComplete, so it is not recorded when the
                        // request ends in an error.
                        StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(), "C0530003", taskId);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The claim type is fixed at 3 here, while NewPeoplePresenter.receiveRedPackage takes it from
     * the caller.
     */
    @Override
    public void receiveRedPackage() {
        // Progress is shown before the request is built rather than in doOnSubscribe; onComplete
        // hides it.
        view.showProgress();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", String.valueOf(3));
        HttpClient2.create(NewPeopleApi.class).receiveRedPackage(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<RedDetail>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<RedDetail> response) {
                        // Only a reply with data opens the award dialog, which receives just the
                        // money from the detail.
                        if (response.getData() != null) {
                            RedDetail red = response.getData();
                            view.showNewPeopleRedTaskAwardDialog(red.getMoney());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
