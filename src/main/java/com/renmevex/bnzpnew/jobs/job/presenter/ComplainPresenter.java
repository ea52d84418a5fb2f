/*
 * Loads complaint setup data and submits an extra-charge complaint with photos as a multipart
 * request. Both requests go through the shared transformer and the view's lifecycle binding, show
 * progress when subscribed and hide it in onComplete. submitComplain first blanks the fields that
 * the entity's flags mark as not applicable. It then builds the photo parts with buildPhotoParts
 * and appends the text fields after them before sending the whole array.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ComplainSubmitContract;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.ExtraChargeEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobComplaintBean;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplainPresenter extends BasePresenter<ComplainSubmitContract.ComplainSubmitView> implements ComplainSubmitContract.ComplainSubmitPresenter {

    /**
     * Created once per presenter from HttpClient2 and reused by both requests.
     */
    private JobApplyApiService jobService;

    public ComplainPresenter(ComplainSubmitContract.ComplainSubmitView view) {
        super(view);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void complainInit() {
        // Sent empty, so the request carries no parameters.
        HashMap<String, String> params = new HashMap<>();
        jobService.initExtraChargeComplain(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<PartJobComplaintBean>>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse<PartJobComplaintBean> value) {

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void submitComplain(ExtraChargeEntity entity, List<String> photoPaths) {
        // Clears the address when there was no interview so a stale value is not sent, while
        // isInterview itself is still sent as "false".
        if (!entity.isInterview) {
            entity.interviewAddress = "";
        }
        // The same rule applies to payment: with isPay false, an actualPay of "50" goes out as an
        // empty string.
        if (!entity.isPay) {
            entity.actualPay = "";
        }

        // Photo parts come first in the list and the text fields are appended after them, so the
        // request order is photos, then fields.
        ArrayList<MultipartBody.Part> parts = buildPhotoParts(photoPaths);
        // Each text field becomes a form part with no file name and a text/plain body.
        parts.add(MultipartBody.Part.createFormData("companyContact", null, RequestBody.create(MediaType.parse("text/plain"), entity.companyContact)));
        parts.add(MultipartBody.Part.createFormData("partJobApplyId", null, RequestBody.create(MediaType.parse("text/plain"), entity.partJobApplyId)));
        parts.add(MultipartBody.Part.createFormData("complaint", null, RequestBody.create(MediaType.parse("text/plain"), entity.complaint)));
        parts.add(MultipartBody.Part.createFormData("type", null, RequestBody.create(MediaType.parse("text/plain"), entity.type)));
        parts.add(MultipartBody.Part.createFormData("demandPay", null, RequestBody.create(MediaType.parse("text/plain"), entity.demandPay)));
        // Booleans are sent in their string form, "true" or "false".
        parts.add(MultipartBody.Part.createFormData("isInterview", null, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entity.isInterview))));
        parts.add(MultipartBody.Part.createFormData("interviewAddress", null, RequestBody.create(MediaType.parse("text/plain"), entity.interviewAddress)));
        parts.add(MultipartBody.Part.createFormData("isPay", null, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entity.isPay))));
        parts.add(MultipartBody.Part.createFormData("actualPay", null, RequestBody.create(MediaType.parse("text/plain"), entity.actualPay)));

        // The list is copied into an array of its own size for the service call.
        jobService.submitExtraChargeComplain(parts.toArray(new MultipartBody.Part[parts.size()]))
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<ComplainInfoResp>>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse<ComplainInfoResp> value) {
                        // Only a successful response reaches the view. Otherwise onNext does
                        // nothing and only the progress is hidden on completion.
                        if (value.getSuccess()) {
                            view.showComplainResult(value.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Returns a new mutable list so the caller can append more parts. Null or empty input gives an
     * empty list.
     */
    private ArrayList<MultipartBody.Part> buildPhotoParts(List<String> photoPaths) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        if (photoPaths == null || photoPaths.size() <= 0) {
            return parts;
        }

        for (int i = 0; i < photoPaths.size(); i++) {
            File file = new File(photoPaths.get(i));
            // Paths whose file does not exist are skipped without notice, so an existing a.jpg and
            // a missing b.jpg yield one part.
            if (!file.exists()) {
                continue;
            }
            // Every photo uses the same part name, with the file's own name as the file name, so
            // several photos share one field name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("complaintPhotos", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            parts.add(part);
        }
        return parts;
    }
}
