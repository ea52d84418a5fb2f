/*
 * Feeds the page shown after a successful job application with three items: the user's resume
 * summary, further jobs to apply to, and a batch-apply action. Each method creates its own
 * JobApplyApiService and wraps the call with DefaultTransformer and the view lifecycle. It then
 * passes the data to one view callback. getSuccessPageInfo uses isFlash to pick between two
 * endpoints that return the same page entity type.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.SignSuccessContract;
import com.renmevex.bnzpnew.jobs.job.entity.BatchApplyBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessPageEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessResumeEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class SignSuccessPresenterImpl extends BasePresenter<SignSuccessContract.View2> implements SignSuccessContract.Presenter{
    public SignSuccessPresenterImpl(SignSuccessContract.View2 view) {
        super(view);
    }

    @Override
    public void getResume() {
        // Sent with an empty map, so the request carries no parameters of its own.
        HashMap<String, String> map = new HashMap<>();
        HttpClient2.create(JobApplyApiService.class).getResume(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData).subscribe(new ToastObserver<SignSuccessResumeEntity>(view.getViewActivity()) {
            @Override
            public void onNext(SignSuccessResumeEntity entity) {
                view.decoResume(entity);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getSuccessPageInfo(long partJobId, boolean isFlash) {
        Map<String, String> map = new HashMap<>();
        // partJobId is turned into a string by concatenation, e.g. 123 becomes "123".
        map.put("partJobId", "" + partJobId);
        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        // isFlash true calls applyJobFlash, false calls batchApplyJobList.
        Observable<Response<BaseResponse<SignSuccessPageEntity>>> observable =
                isFlash ? service.applyJobFlash(map) : service.batchApplyJobList(map);

        // subscribeOn(io) sets where the request starts, and the doOnSubscribe action is empty.
        // Null responses are dropped by the filter and null data returns early in onNext, so in
        // both cases the view gets nothing.
        observable.subscribeOn(Schedulers.io())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {})
                .filter(response -> response != null)
                .subscribe(new ToastObserver<BaseResponse<SignSuccessPageEntity>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<SignSuccessPageEntity> response) {
                if (response.getData() == null) {
                    return;
                }
                view.decoPageInfoTask(response.getData());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void applyBatch(String partJobIds) {
        Map<String, String> map = new HashMap<>();
        // The ids go as one string, in whatever format the caller joined them.
        map.put("partJobIds", partJobIds);
        HttpClient2.create(JobApplyApiService.class).applyBatch(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle()).map(BaseResponse::getData)
                .subscribe(new ToastObserver<BatchApplyBean>(view.getViewActivity()) {
            @Override
            public void onNext(BatchApplyBean bean) {
                if(bean==null)return;
                view.onApplyBatch(bean);
            }

            @Override
            public void onComplete() {
                // Progress is hidden on completion; this method never shows it.
                view.hideProgress();
            }
        });
    }
}
