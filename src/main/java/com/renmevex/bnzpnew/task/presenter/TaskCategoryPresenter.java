/*
 * Feeds the task home screen three independent results: the category list, the task total and the
 * top entries. Each method sends an empty parameter map through the TaskCategoryApi made in the
 * constructor and hands the data to the view. Only the category request shows and hides progress
 * and reports bad-network and server errors to the view. The total request overrides the
 * transformer's error hook and checks the code itself. The top-list request uses BaseObserver
 * instead of ToastObserver.
 */
package com.renmevex.bnzpnew.task.presenter;

import com.renmevex.bnzpnew.task.api.TaskCategoryApi;
import com.renmevex.bnzpnew.task.contract.TaskHomeContract;
import com.renmevex.bnzpnew.task.entity.TaskCategoryEntity;
import com.renmevex.bnzpnew.task.entity.TaskTotalBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class TaskCategoryPresenter extends BasePresenter<TaskHomeContract.TaskHomeView> implements TaskHomeContract.TaskHomePresenter {
    private TaskCategoryApi categoryApi;

    public TaskCategoryPresenter(TaskHomeContract.TaskHomeView view) {
        super(view);
        categoryApi = HttpClient2.create(TaskCategoryApi.class);
    }

    @Override
    public void getCategory() {
        // The API takes a map even though no parameters are set.
        Map<String, String> params = new HashMap<>();
        // The filter drops responses whose data is null or an empty list, so disPlayCategory only
        // ever gets at least one category. When a response is dropped, onNext does not fire, but
        // completion still reaches onComplete and hides the progress.
        categoryApi.getCategoryList(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnSubscribe(disposable -> view.showProgress())
                .filter(taskCategoryEntityBaseResponse -> taskCategoryEntityBaseResponse.getData() != null && taskCategoryEntityBaseResponse.getData().size() > 0)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<List<TaskCategoryEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<TaskCategoryEntity> taskCategoryEntities) {
                        view.disPlayCategory(taskCategoryEntities);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable t) {
                        super.onBadNetError(t);
                        view.showBadNet();
                    }

                    // Server errors get their own view state, separate from the bad-network one.
                    @Override
                    public void onServerError(Throwable t) {
                        super.onServerError(t);
                        view.severError();
                    }
                });
    }

    @Override
    public void getTaskTotal() {
        Map<String, String> params = new HashMap<>();
        // The anonymous DefaultTransformer returns false from isErrorResponse for every code,
        // message and flag, so that hook marks nothing as an error. The full BaseResponse is kept,
        // and onNext shows the total only for code 4000; any other code is ignored.
        categoryApi.getTaskTotal(params)
                .compose(new DefaultTransformer<Response<BaseResponse<TaskTotalBean>>, BaseResponse<TaskTotalBean>>(view.getViewActivity()) {
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean success) {
                        return false;
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<TaskTotalBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TaskTotalBean> response) {
                        if (response.getCode() == 4000) {   //获取成功
                            view.showTotalTask(response.getData());
                        }
                    }

                    // Empty because no progress indicator was shown for the total.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getTaskTop() {
        Map<String, String> params = new HashMap<>();
        // The data is unwrapped with getData and passed unchanged to showTaskTop, with
        // BaseObserver handling the rest.
        categoryApi.getTaskTopList(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<List<JumpEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<JumpEntity> jumpEntities) {
                        view.showTaskTop(jumpEntities);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
