/*
 * Submits an extra-charge complaint about a job application as one multipart request. Photo files
 * become complaintPhotos parts first. Then the application id, complaint text, type, wage and
 * unpaid amount are appended as plain-text form fields, and the whole list is sent as an array.
 * Progress shows on subscribe and hides on completion. The view gets the response data only when
 * the server marks the response successful.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ComplainPostContract;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplainPresenter3 extends BasePresenter<ComplainPostContract.ComplainPostView> implements ComplainPostContract.ComplainPostPresenter {
    private JobApplyApiService jobService = HttpClient2.create(JobApplyApiService.class);

    public ComplainPresenter3(ComplainPostContract.ComplainPostView view) {
        super(view);
    }

    @Override
    public void postComplainTask(final String partJobApplyId, final String type, final String complaint,
                                 List<String> paths, final String wage, final String unpaidAmount) {

        // buildPhotoParts returns a new modifiable list, so the text fields can be appended after
        // it and the photos come first in the body.
        ArrayList<MultipartBody.Part> parts = buildPhotoParts(paths);
        // Text fields are built with a null file name, so they go out as ordinary form fields
        // rather than file parts. Each value is passed to RequestBody.create as given.
        parts.add(MultipartBody.Part.createFormData("partJobApplyId", null, RequestBody.create(MediaType.parse("text/plain"), partJobApplyId)));
        parts.add(MultipartBody.Part.createFormData("complaint", null, RequestBody.create(MediaType.parse("text/plain"), complaint)));
        parts.add(MultipartBody.Part.createFormData("type", null, RequestBody.create(MediaType.parse("text/plain"), type)));
        parts.add(MultipartBody.Part.createFormData("wage", null, RequestBody.create(MediaType.parse("text/plain"), wage)));
        parts.add(MultipartBody.Part.createFormData("unpaidAmount", null, RequestBody.create(MediaType.parse("text/plain"), unpaidAmount)));

        // The array is sized to the list: for example, two existing photos plus five text fields
        // gives seven parts.
        jobService.submitExtraChargeComplain(parts.toArray(new MultipartBody.Part[parts.size()]))
                .compose(new DefaultTransformer<>(this.view.getViewActivity()))
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<ComplainInfoResp>>(this.view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ComplainInfoResp> result) {
                        // A response that arrives without success triggers no view callback here;
                        // only onComplete hides the progress.
                        if (result.getSuccess()) {
                            view.showComplainResult(result.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * A null or empty path list gives an empty list, so the complaint is sent with text fields
     * only.
     */
    private ArrayList<MultipartBody.Part> buildPhotoParts(List<String> paths) {

        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            for(int i = 0; i < paths.size(); ++i) {
                File file = new File(paths.get(i));
                // A path whose file is missing is skipped; later paths are still uploaded.
                if (!file.exists()) {
                    continue;
                }

                // Each file part carries the file's own name and a multipart/form-data type, and
                // all photos share the field name complaintPhotos.
                parts.add(MultipartBody.Part.createFormData("complaintPhotos", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
            }
        }

        return parts;
    }
}
