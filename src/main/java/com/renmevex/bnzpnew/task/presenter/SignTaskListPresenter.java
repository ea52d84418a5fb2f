/*
 * Loads one page of the sign-up task list for the view. getSignTaskListTask turns the numeric
 * status into a path segment and sends the page number and size as string parameters. Each
 * response goes to the view unchanged. Progress is shown only for the first page and hidden on
 * completion, and a bad-network error also notifies the view.
 */
package com.renmevex.bnzpnew.task.presenter;

import com.renmevex.bnzpnew.task.api.TaskListApi;
import com.renmevex.bnzpnew.task.contract.SignTaskContract;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SignTaskListPresenter extends BasePresenter<SignTaskContract.SignTaskView> implements SignTaskContract.SignTaskPresenter {
    /**
     * Built once in the constructor and reused for every page request.
     */
    private TaskListApi signTaskApi;

    public SignTaskListPresenter(SignTaskContract.SignTaskView view) {
        super(view);
        signTaskApi = HttpClient2.create(TaskListApi.class);
    }

    @Override
    public void getSignTaskListTask(int pageNum, int pageSize, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        // Status maps as 0 to listAll, 1 to listOngoing, 2 to listAudit and 3 to listFinish; for
        // example status 2 requests listAudit. Any other value keeps the initial value of
        // strStatus.
        String strStatus = "";
        switch (status) {
            case 0:
                strStatus = "listAll";
                break;
            case 1:
                strStatus = "listOngoing";
                break;
            case 2:
                strStatus = "listAudit";
                break;
            case 3:
                strStatus = "listFinish";
                break;
            default:
                break;
        }
        signTaskApi.getSignTaskList(strStatus,params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only page 1 shows the progress indicator, so loading page 2 or later
                        // does not cover the list. hideProgress in onComplete still runs for every
                        // page.
                        if (pageNum == 1) {
                            view.showProgress();
                        }
                    }
                }).subscribe(new ToastObserver<BaseResponse<TaskListBean>>(view.getViewActivity()) {
            @Override
            public void onComplete() {
                view.hideProgress();
            }

            @Override
            public void onNext(BaseResponse<TaskListBean> response) {
                view.showResult(response);
            }

            @Override
            public void onBadNetError(Throwable t) {
                // The base handler runs first, then the view is told so it can show its
                // bad-network state.
                super.onBadNetError(t);
                view.badNet();
            }
        });
    }
}
