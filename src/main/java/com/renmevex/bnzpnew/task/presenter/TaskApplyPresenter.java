/*
 * Drives the task application screen: loading a task's detail, its recommended tasks and its
 * ticket list, and submitting an application. Each call builds a string map of parameters and
 * sends it through the TaskApi made in the constructor. The result passes through
 * DefaultTransformer and the view's lifecycle binding before a view method receives it. The
 * detail, apply and ticket requests show progress on subscribe and hide it on completion, while
 * the recommendation request shows none. Apply results are sorted in onNext by success flag and
 * code.
 */
package com.renmevex.bnzpnew.task.presenter;

import com.renmevex.bnzpnew.task.api.TaskApi;
import com.renmevex.bnzpnew.task.contract.TaskApplyContract;
import com.renmevex.bnzpnew.task.entity.TaskApplyBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskApplyPresenter extends BasePresenter<TaskApplyContract.TaskApplyView> implements TaskApplyContract.TaskApplyPresenter {
    /**
     * Shared by all four requests and created once in the constructor.
     */
    private TaskApi taskDetailApi;

    public TaskApplyPresenter(TaskApplyContract.TaskApplyView view) {
        super(view);
        taskDetailApi = HttpClient2.create(TaskApi.class);
    }

    @Override
    public void getTaskDetail(long taskBaseId) {
        // Only the task id is sent, and the envelope is unwrapped with getData before the view
        // sees it.
        Map<String, String> params = new HashMap<>();
        params.put("taskBaseId",String.valueOf(taskBaseId));
        taskDetailApi.getTaskDetail(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<TaskDetailSecBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(TaskDetailSecBean vo) {
                        view.showTaskDetail(vo);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 获取推荐接口
     * @param taskBaseId
     */
    @Override
    public void getRecommandTask(long taskBaseId) {
        // Always asks for the first page of ten items; this method has no paging, so a later page
        // is never requested here.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("taskBaseId",String.valueOf(taskBaseId));
        taskDetailApi.getRecommandTask(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<TaskListBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(TaskListBean recommendTasks) {
                        view.showRecommendTask(recommendTasks);
                    }

                    // Nothing to do on completion, because this request shows no progress
                    // indicator.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void applyTask(long taskBaseId, long ticketDetailId, long activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("taskBaseId",String.valueOf(taskBaseId));
        params.put("activityId",String.valueOf(activityId));

        // A ticketDetailId of -1 means the key is left out entirely. For example, arguments (5,
        // -1, 7) send only taskBaseId=5 and activityId=7, while (5, 12, 7) also send
        // ticketDetailId=12.
        if (ticketDetailId != -1) {
            params.put("ticketDetailId",String.valueOf(ticketDetailId));
        }
        taskDetailApi.applyTask(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<TaskApplyBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TaskApplyBean> response) {
                        // The full response is kept, not mapped with getData, because both the
                        // flag and the code decide the outcome. Unsuccessful with code 4009 opens
                        // the limit dialog with the server message. Any other unsuccessful code
                        // only toasts the message. Successful with code 4000 passes the data to
                        // showApplyResult. Successful with any other code only toasts the message.
                        if (!response.getSuccess()) {
                            if (response.getCode() == 4009)
                                view.showLimitDialog(response.getMsg());
                            else
                                ToastUtils.showShortStr(response.getMsg());
                        } else {
                            if (response.getCode() == 4000) {
                                view.showApplyResult(response.getData());
                            } else {
                                ToastUtils.showShortStr(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getTicketList(long taskBaseId) {
        // The ticket list is unwrapped with getData and passed on as the same List.
        Map<String, String> params = new HashMap<>();
        params.put("taskBaseId",String.valueOf(taskBaseId));
        taskDetailApi.getTicketList(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<List<TicketBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<TicketBean> ticketBeans) {
                        view.showTicketList(ticketBeans);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
