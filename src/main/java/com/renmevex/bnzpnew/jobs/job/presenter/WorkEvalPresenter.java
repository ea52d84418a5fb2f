/*
 * Loads, submits and edits the user's evaluation of a job application through one API service.
 * getWorkEval unwraps the reply to its data and passes it to the view. submitWorkEval sends a
 * single multipart request made of photo file parts followed by text parts for the star ratings
 * and description. Both submitWorkEval and editWorkEval call submitWorkEvalResult only when the
 * reply reports success, and otherwise show the reply's message as a short toast.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.content.Context;

import com.renmevex.bnzpnew.jobs.job.contract.WorkEvalContract;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WorkEvalPresenter extends BasePresenter<WorkEvalContract.View2> implements WorkEvalContract.Presenter {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private JobApplyApiService service;

    public WorkEvalPresenter(WorkEvalContract.View2 view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void getWorkEval(String partJobApplyId) {
        Map<String, String> map = new HashMap<>();
        map.put("partJobApplyId", partJobApplyId);
        // Null replies and replies without data are dropped, so the view gets nothing. A null
        // getData is filtered out because RxJava 2 rejects a null from map and signals an error.
        service.getWorkEvalDetail(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .filter(response -> response != null && response.getData() != null)
                .map(BaseResponse<PartJobEvaluation>::getData)
                .subscribe(new ToastObserver<PartJobEvaluation>(view.getViewActivity()) {
                    @Override
                    public void onNext(PartJobEvaluation partJobEvaluation) {
                        view.showWorkEval(partJobEvaluation);
                    }

                    @Override
                    public void onComplete() {
                        // Progress shown on subscribe is hidden when the stream completes,
                        // including when the filter has dropped the reply and the view received
                        // nothing.
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void submitWorkEval(final Context context, String partJobApplyId, String starCount, String evaluationDesc,
                               List<String> photos, String workEnvironmentStar, String workContentStar,
                               String settlementEfficiencyStar) {
        // Photo parts come first and the text fields are appended after them, so one array carries
        // everything for the single multipart call.
        ArrayList<MultipartBody.Part> photoParts = buildPhotoParts(photos);

        // Each text field is a form part with no file name and a text/plain body holding the raw
        // string.
        photoParts.add(MultipartBody.Part.createFormData("partJobApplyId", null, RequestBody.create(MediaType.parse("text/plain"), partJobApplyId)));
        photoParts.add(MultipartBody.Part.createFormData("evaluationDesc", null, RequestBody.create(MediaType.parse("text/plain"), evaluationDesc)));
        photoParts.add(MultipartBody.Part.createFormData("starCount", null, RequestBody.create(MediaType.parse("text/plain"), starCount)));
        photoParts.add(MultipartBody.Part.createFormData("workEnvironmentStar", null, RequestBody.create(MediaType.parse("text/plain"), workEnvironmentStar)));
        photoParts.add(MultipartBody.Part.createFormData("workContentStar", null, RequestBody.create(MediaType.parse("text/plain"), workContentStar)));
        photoParts.add(MultipartBody.Part.createFormData("settlementEfficiencyStar", null, RequestBody.create(MediaType.parse("text/plain"), settlementEfficiencyStar)));

        // toArray fills an array sized to the list, keeping the parts in the order they were
        // added.
        service.submitWorkEval(photoParts.toArray(new MultipartBody.Part[photoParts.size()]))
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<String>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        // Only a reply that reports success counts as submitted; otherwise its
                        // message is shown.
                        if (stringBaseResponse.getSuccess()) {
                            view.submitWorkEvalResult();
                        } else {
                            ToastUtils.showShortStr(stringBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns local file paths into form parts named photo, each carrying its file's name. A null or
     * empty list gives an empty list, and the caller still appends the text fields to it. For
     * three paths where the second file is missing, only the first part is returned.
     */
    private ArrayList<MultipartBody.Part> buildPhotoParts(List<String> fileNames) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        if (fileNames == null || fileNames.size() <= 0) {
            return parts;
        }
        for (int i = 0; i < fileNames.size(); i++) {
            File file = new File(fileNames.get(i));
            // stops at the first missing file and keeps the parts built so far
            if (!file.exists()) {
                return parts;
            }
            // Every file uses the same field name, photo, so the server receives repeated photo
            // parts with a multipart/form-data media type.
            parts.add(MultipartBody.Part.createFormData("photo", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        }
        return parts;
    }

    @Override
    public void editWorkEval(Context context, String partJobApplyId, String starCount, String evaluationDesc,
                             List<String> photos, String workEnvironmentStar, String workContentStar,
                             String settlementEfficiencyStar) {
        // The reply is handled the same way as in submitWorkEval: success calls
        // submitWorkEvalResult and a failure toasts the server's message.
        HashMap<String, String> map = new HashMap<>();
        service.editWorkEval(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<PartJobEvaluation>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<PartJobEvaluation> partJobEvaluationBaseResponse) {
                        if (partJobEvaluationBaseResponse.getSuccess()) {
                            view.submitWorkEvalResult();
                        } else {
                            ToastUtils.showShortStr(partJobEvaluationBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void task() {
        // nothing
    }
}
