/*
 * Sends three status changes for a job application: completing the sign-up, cancelling through the
 * apply endpoint, and cancelling through a separate cancel endpoint. Each call builds a form map
 * keyed by partJobApplyId and shows progress on subscribe. Any delivered response goes to
 * handleSignResult without its success flag being checked here. Progress is hidden by doOnError on
 * failure and by onComplete on success, and none of these requests is bound to the view lifecycle.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.SignContract2;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SignHandlePresenter extends BasePresenter<SignContract2.View2> implements SignContract2.Presenter {
    /**
     * Created once in the constructor and shared by the three calls.
     */
    private JobApplyApiService service;

    public SignHandlePresenter(SignContract2.View2 view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void applyCompleteSign(String partJobApplyId, String reasonDesc) {
        // Raw map; reasonDesc is sent as given, even when null.
        Map map = new HashMap();
        map.put("partJobApplyId", partJobApplyId);
        map.put("reasonDesc", reasonDesc);
        // Failure hides progress through doOnError, and success hides it in onComplete, so each
        // terminal path hides it once. Judging success is left to handleSignResult.
        service.applyCompleteSign(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        view.handleSignResult(response);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void applyCancelSign(String partJobApplyId, String reason, String reasonDesc) {
        // Same map as applyCompleteSign plus a reason value alongside the free-text reasonDesc.
        Map map = new HashMap();
        map.put("partJobApplyId", partJobApplyId);
        map.put("reasonDesc", reasonDesc);
        map.put("reason", reason);
        // Posts to applyCancelSign. Progress and result handling match applyCompleteSign step for
        // step.
        service.applyCancelSign(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        view.handleSignResult(response);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void cancelSign(String partJobApplyId, String reason, String reasonDesc) {
        // Builds the same three keys as applyCancelSign; only the endpoint differs.
        Map map = new HashMap();
        map.put("partJobApplyId", partJobApplyId);
        map.put("reasonDesc", reasonDesc);
        map.put("reason", reason);
        // Posts to cancelSign, and the view gets the response through the same handleSignResult
        // callback as the other two calls.
        service.cancelSign(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        view.handleSignResult(response);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
