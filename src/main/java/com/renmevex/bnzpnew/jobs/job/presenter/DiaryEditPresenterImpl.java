/*
 * Loads a volunteer diary's detail, validates and saves a new diary entry, and checks whether a
 * diary tip should be shown. Photo paths come from the PhotoPresenter superclass, so the photos
 * gathered there are what performCommit sends. fetchDetail and performCommit show progress on
 * subscribe and hide it in onComplete, while fetchTipsStatus runs without any progress. Validation
 * failures and unsuccessful responses are reported with short toasts.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.job.contract.VolunteerCommitContract;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryStatusResp;
import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryEditPresenterImpl extends PhotoPresenter<VolunteerCommitContract.VolunteerCommitView> implements VolunteerCommitContract.VolunteerCommitPresenter {

    /**
     * Created in the constructor and shared by all three requests.
     */
    private JobApplyApiService jobService;

    public DiaryEditPresenterImpl(VolunteerCommitContract.VolunteerCommitView view) {
        super(view);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void fetchDetail(String partJobApplyId) {
        Map<String, String> map = new HashMap<>();
        map.put("partJobApplyId", partJobApplyId);
        jobService.getQTVoluntterDetail(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<VolunteerDetailResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<VolunteerDetailResp> response) {
                        // On success, the detail is shown only when data is present. An
                        // unsuccessful response shows a failure toast instead.
                        if (response.getSuccess()) {
                            if (response != null && response.getData() != null) {
                                view.showDetail(response.getData());
                            }
                        } else {
                            ToastUtils.showShortStr("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void performCommit(long partJobId, String title, String content, String address, long timeStart, long timeEnd) {
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // toast at a time.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortStr("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortStr("内容不能为空");
            return;
        }
        // Length counts UTF-16 characters, so 99 characters is rejected and exactly 100 passes.
        if (content.length() < 100) {
            ToastUtils.showShortStr("字数少于100字");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortStr("地点不能为空");
            return;
        }
        // Zero stands for an unset time, and both the start and the end must be set.
        if (timeStart == 0 || timeEnd == 0) {
            ToastUtils.showShortStr("时间不能为空");
            return;
        }
        // At least one photo is required.
        List<String> paths = getPhotoPaths();
        if (paths.size() == 0) {
            ToastUtils.showShortStr("图片不能为空");
            return;
        }

        // Numeric values are sent as decimal strings, so a partJobId of 42 becomes "42".
        jobService.saveQTVoluntterDetail(partJobId + "", title, content, address, timeStart + "", timeEnd + "", paths)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A null or unsuccessful response gets a failure toast instead of the
                        // success callback.
                        if (response != null && response.getSuccess()) {
                            view.showCommitSuccess();
                        } else {
                            ToastUtils.showShortStr("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void fetchTipsStatus(String partJobApplyId) {
        // A null id skips the request entirely, so the view keeps whatever tips and location it
        // already shows.
        if (partJobApplyId == null) {
            return;
        }
        jobService.checkDiaryStatus(partJobApplyId)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<DiaryStatusResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<DiaryStatusResp> response) {
                        // The tip flag and the address come from the same data object, so they are
                        // updated together or not at all.
                        if (response != null && response.getSuccess() && response.getData() != null) {
                            view.showTips(response.getData().isFlag());
                            view.showLocation(response.getData().getAddressDetail());
                        }
                    }

                    // Nothing to clean up, because no progress was shown for this request.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
