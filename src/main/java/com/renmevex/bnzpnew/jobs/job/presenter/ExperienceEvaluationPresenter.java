/*
 * Loads an experience evaluation by config id, fetches a short list of recommended jobs for it,
 * and submits an application for that experience. Each call builds its own parameter map with
 * configId and goes through the shared transformer and the view's lifecycle binding. getData can
 * skip the progress indicator, getRecommendJob never shows one, and applyExperience always does.
 * The view registers this presenter in the constructor, and task does nothing.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ExperienceEvaluationContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.validate.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExperienceEvaluationPresenter implements ExperienceEvaluationContract.ExperienceEvaluationPresenter {
    /**
     * Created once in the constructor and used by every request.
     */
    private JobApplyApiService jobService;
    private ExperienceEvaluationContract.ExperienceEvaluationView view;

    public ExperienceEvaluationPresenter(ExperienceEvaluationContract.ExperienceEvaluationView getExperienceView) {
        this.view = getExperienceView;
        this.view.withPresenter(this);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void getData(String configId, boolean isShowProgress) {
        Map<String, String> map = new HashMap<>();
        map.put("configId", configId);
        jobService.getExperienceData(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // The flag only controls showing progress; onComplete below hides it either
                    // way.
                    if (isShowProgress)
                        view.showProgress();
                })
                .subscribe(new ToastObserver<BaseResponse<ExperienceEvaluationEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ExperienceEvaluationEntity> value) {
                        // A response without data shows the response message as a toast instead of
                        // updating the view.
                        if (value.getData() != null) {
                            view.showData(value.getData());
                        } else {
                            ToastUtils.showShortStr(value.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        // After the superclass handling, network failures also switch the view to
                        // its bad-network state through badNet.
                        super.onBadNetError(e);
                        view.badNet();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getRecommendJob(String configId) {
        Map<String, String> map = new HashMap<>();
        // Always asks for the first page with four items, with no paging beyond that.
        map.put("pageNum", "1");
        map.put("pageSize", "4");
        map.put("configId", configId);
        // No progress is shown for this request, which is why onComplete has nothing to hide.
        jobService.getExperienceRecommendData(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<ArrayList<JumpEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<JumpEntity>> value) {
                        // Same rule as getData: the data goes to the view, otherwise the message
                        // is shown as a toast.
                        if (value.getData() != null) {
                            view.showRecommendJob(value.getData());
                        }else {
                            ToastUtils.showShortStr(value.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void applyExperience(String configId) {
        Map<String, String> map = new HashMap<>();
        map.put("configId", configId);
        jobService.applyExperience(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<ExperienceEvaluationEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ExperienceEvaluationEntity> value) {
                        // The data is passed on without checking success or null, leaving that to
                        // the view.
                        view.applySuccess(value.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Required by the contract and left empty; requests start from the explicit methods above.
     */
    @Override
    public void task() {

    }
}
