/*
 * Loads the task list and its classify menu for a TaskListView and pushes the results into it.
 * Each request runs through DefaultTransformer and the view's lifecycle binding, shows progress on
 * subscribe and hides it in onComplete. The list path reads the BaseResponse itself, sending
 * success with code 4000 to initTaskList or noData and anything else to a toast. A network failure
 * calls noNet.
 */
package com.renmevex.bnzpnew.task.presenter;

import com.renmevex.bnzpnew.task.api.TaskListApi;
import com.renmevex.bnzpnew.task.contract.TaskListContract;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListPresenter extends BasePresenter<TaskListContract.TaskListView> implements TaskListContract.TaskListPresenter{
    /**
     * Created once in the constructor from HttpClient2 and shared by both requests.
     */
    private TaskListApi taskService;

    public TaskListPresenter(TaskListContract.TaskListView mView) {
        super(mView);
        taskService = HttpClient2.create(TaskListApi.class);
    }

    @Override
    public void getTaskList(int classifyId,int sortType,int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("classifyId", String.valueOf(classifyId));
        map.put("sortType",String.valueOf(sortType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));

        taskService.getTaskList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<TaskListBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TaskListBean> response) {

                        // Both the success flag and code 4000 must hold; with code 4000 but
                        // success false, the toast branch runs and the view gets neither a list
                        // nor noData.
                        if (response.getSuccess() && response.getCode() == 4000) {
                            TaskListBean data = response.getData();
                            if (data != null) {
                                List<TaskBean> taskBeans = data.results;
                                // A null or empty results list counts as no data, so a page with
                                // zero tasks calls noData rather than initTaskList with an empty
                                // list.
                                if (taskBeans != null && taskBeans.size() > 0) {
                                    List<TaskBean> list = response.getData().results;
                                    view.initTaskList(list,response.getData().isEnd);

                                } else {
                                    view.noData();
                                }
                            } else {
                                view.noData();
                            }


                        } else {
                            ToastUtils.showShortStr(response.getMsg());
                        }


                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only after a stream that ended without error, so
                        // progress is hidden here only on that path.
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable throwable) {
                        super.onBadNetError(throwable);
                        // super runs first, so ToastObserver's own network-error handling happens
                        // before the view switches to its no-network state.
                        view.noNet();
                    }

                });
    }

    @Override
    public void getClassify() {

        taskService.getClassify()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<List<TaskMenuEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<TaskMenuEntity>> response) {

                        // Passes the data straight through with no success or code check, so the
                        // view may receive null.
                        view.initMenu(response.getData());


                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                });

    }
}
