/*
 * Submits the completion condition for an applied task. The TaskFlowApi is created in start rather
 * than in the constructor, so start must run before submit. The server message is always shown as
 * a toast. Code 4000 also triggers the view's success finish, and the progress dialog is dismissed
 * on completion.
 */
package com.renmevex.bnzpnew.task.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.task.api.TaskFlowApi;
import com.renmevex.bnzpnew.task.contract.SubmitContract;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class TaskSubmitPresenter extends BasePresenter<SubmitContract.SubmitView> implements SubmitContract.SubmitPresenter {
    private TaskFlowApi taskApi;
    public TaskSubmitPresenter(SubmitContract.SubmitView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        taskApi = HttpClient2.create(TaskFlowApi.class);
    }

    @Override
    public void submit(long taskApplyId, String condition) {
        Map<String, String> params = new HashMap<>();
        params.put("taskApplyId", String.valueOf(taskApplyId));
        // condition goes into the map as given, next to the apply id in string form.
        params.put("condition", condition);
        taskApi.submitTask(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Code 4000 toasts the server message and then calls successFinish. Any
                        // other code only toasts the message and leaves the screen as it is.
                        if (response != null && response.getCode() == 4000) {
                            view.showToast(response.getMsg());
                            view.successFinish();
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion is the only place the dialog is dismissed; this presenter
                        // never shows it.
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
