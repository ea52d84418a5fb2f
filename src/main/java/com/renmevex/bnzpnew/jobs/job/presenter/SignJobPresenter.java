/*
 * Submits a part-time job application, optionally after screening the user's remark.
 * remarkFilterAndSignJob sends the remark for a sensitive-word check and calls signJob only when
 * that check emits a result. signJob builds the application parameters, adds a tracking event id
 * when one is available, and reports the server response to the view, with progress shown for the
 * duration.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.job.contract.SignJobContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.quanovan.qtracker.QTracker;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class SignJobPresenter extends BasePresenter<SignJobContract.SignJobView> implements SignJobContract.SignJobPresenter {
    private JobApplyApiService service;

    public SignJobPresenter(SignJobContract.SignJobView view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    // 先过滤留言中的敏感词，通过后再报名
    @Override
    public void remarkFilterAndSignJob(String activityId, String partJobId, String unitId, String userRemark, String applySourceType, String applyTypeId, String educationType, String sex, boolean modifyUserInfo, String name, boolean extraFlag, String schoolType, String schoolTownId, String schoolOrTownName) {

        // The check runs without a progress display, so onComplete has nothing to hide. An error
        // from the check means signJob is never called.
        Map<String, String> params = new HashMap<>();
        params.put("words", userRemark);
        HttpClient2.create(JobApplyApiService.class)
                .getFilterStates(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        signJob(activityId, partJobId, unitId, userRemark, applySourceType, applyTypeId, educationType, sex, modifyUserInfo, name, extraFlag, schoolType, schoolTownId, schoolOrTownName);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 报名
     *
     * @param userRemark    留言
     * @param applySourceType 申请来源
     * @param educationType 学历类型
     */
    @Override
    public void signJob(String activityId, String partJobId, String unitId, String userRemark, String applySourceType, String applyTypeId, String educationType, String sex, boolean modifyUserInfo, String name, boolean extraFlag, String schoolType, String schoolTownId , String schoolOrTownName) {
        Map<String, String> param = new HashMap<>();
        param.put("activityId", activityId);
        param.put("partJobId", partJobId);
        param.put("userRemark", userRemark);
        param.put("applySourceType", applySourceType);
        param.put("applyTypeId", applyTypeId);
        param.put("educationType", educationType);
        param.put("modifyUserInfo", String.valueOf(modifyUserInfo));
        param.put("name", name);
        param.put("sex", sex);
        // For example, a schoolType of HIGH_SCHOOL sends schoolTownId and no schoolId. Any other
        // value, including null, sends unitId as schoolId. schoolName is sent in both cases.
        if ("HIGH_SCHOOL".equals(schoolType)) {
            param.put("schoolTownId", schoolTownId);
        } else {
            param.put("schoolId", unitId);
        }
        param.put("schoolName", schoolOrTownName);
        // eventId is added only when every link from the tracker to the start position exists and
        // the id is non-empty; otherwise the key is left out entirely.
        if (QTracker.getInstance() != null && QTracker.getInstance().getBuilder() != null && QTracker.getInstance().getBuilder().getStartPosition() != null && !TextUtils.isEmpty(QTracker.getInstance().getBuilder().getStartPosition().getEventId())){
            param.put("eventId", QTracker.getInstance().getBuilder().getStartPosition().getEventId());
        }
        // Because only a null code counts as an error, responses that carry a code but report
        // failure still reach onNext and signResult, which leaves the view to handle the
        // rejection.
        service.signJob(param)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(view.getViewActivity()) {
                    // 只有没有返回码时才视为错误
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean success) {
                        return code == null;
                    }
                })
                .compose(view.bindToLifecycle())
                .doOnSubscribe(d -> view.showProgress())
                .doOnError(e -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> params) {
                        view.signResult(params);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

}
