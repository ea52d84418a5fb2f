/*
 * Drives a quick job sign-up form with three requests: it asks for a verification code, looks up
 * the user by mobile and code, and submits the sign-up. Each request builds a string form map and
 * sends it through the one JobApplyApiService made in the constructor. The result goes back to the
 * view. A verification-code request starts or stops the view's countdown. Sign-up results and
 * sign-up business errors both reach showQuickResult, so the view has a single place to handle the
 * outcome.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.QuickSignContract;
import com.renmevex.bnzpnew.jobs.job.entity.QuickSignBean;
import com.renmevex.bnzpnew.jobs.job.entity.UserMode;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class QuickSignHelper extends BasePresenter<QuickSignContract.View2> implements QuickSignContract.Presenter {
    /**
     * Service proxy created in the constructor and shared by all three requests.
     */
    private JobApplyApiService service;

    public QuickSignHelper(QuickSignContract.View2 view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void getUserInfo(String mobile, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        // The request goes through DefaultTransformer and the view's bindToLifecycle. onNext
        // passes the payload straight to showUserInf without a null check, and errors are left to
        // ToastObserver.
        service.getUserInfo(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle()).subscribe(new ToastObserver<BaseResponse<UserMode>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<UserMode> response) {
                view.showUserInf(response.getData());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getVerifyCode(String mobile, String applySourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("applySourceType", applySourceType);
        service.getVerifyCode(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle()).subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // A delivered response can still report failure. In that case the server message
                // is toasted and the countdown is stopped instead of started.
                if (response.getSuccess()) {
                    view.countDownResult();
                } else {
                    ToastUtils.showShortStr(response.getMsg());
                    view.finishCountDown();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors also stop the countdown, after the base observer has done its own
                // error handling.
                super.onError(e);
                view.finishCountDown();
            }
        });
    }

    @Override
    public void quicklySign(String mobile, String verifyCode, String name, String partJobId
            , String userRemark, String sex, String educationType) {
        Map map = new HashMap();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        map.put("name", name);
        map.put("partJobId", partJobId);
        map.put("sex", sex);
        map.put("educationType", educationType);
        // userRemark is optional: null or empty leaves the key out of the request. The other six
        // fields are put in the map even when null.
        if (!StringUtils.isEmpty(userRemark)) {
            map.put("userRemark", userRemark);
        }
        // The anonymous transformer overrides isErrorResponse so that only a null errCode returns
        // true. Any non-null code, such as 0 or 500, returns false.
        service.quickSign(map).compose(new DefaultTransformer<Response<BaseResponse<QuickSignBean>>, BaseResponse<QuickSignBean>>(view.getViewActivity()) {
            @Override
            public boolean isErrorResponse(Integer errCode, String errMsg, Boolean isNeedLogin) {
                return errCode == null;
            }
        }).compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(new BaseObserver<BaseResponse<QuickSignBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<QuickSignBean> response) {
                        // Hands the whole response to the view, so the view reads success, code
                        // and message itself.
                        view.showQuickResult(response);
                    }

                    @Override
                    public void onComplete() {
                        // doAfterTerminate also hides progress after completion or error, so on
                        // the completion path hideProgress runs twice.
                        view.hideProgress();
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        super.onBusinessError(e);
                        // Builds a failed response with an empty QuickSignBean and the exception's
                        // code and message. Business failures thus reach showQuickResult in the
                        // same shape as server replies, and getData() is non-null on this path.
                        BaseResponse<QuickSignBean> response = new BaseResponse<>();
                        response.setData(new QuickSignBean());
                        response.setSuccess(false);
                        response.setCode(e.getCode());
                        response.setMsg(e.getMsg());
                        view.showQuickResult(response);
                    }
                });
    }
}
