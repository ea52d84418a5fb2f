/*
 * Manages one health-certificate image URL for the view. The initial URL comes from the launch
 * bundle or, if that is empty, from the value SPUtil stored, and is shown through view.showView. A
 * new photo comes from the camera (takePhoto) or the gallery (takePhotoInLocal), and the matching
 * callback writes it into photoFile. The callback then uploads it as multipart and submits the
 * image URL the server returns. Delete and submit each update the field, the stored value and the
 * view together, then broadcast UPDATE_ME_FRAGMENT_DATA. photoFile is shared state, so a callback
 * only works after its take call on the same presenter.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.HealthCertContract;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

public class HealthCertPresenter extends BasePresenter<HealthCertContract.HealthCertView> implements HealthCertContract.HealthCertPresenter {
    /**
     * Bundle key for the starting URL, read once in the constructor.
     */
    private static final String HEALTH_CERTIFICATE_KEY = "healthCertificate";
    private AccountApi apiService;
    /**
     * File handed back by PhotoUtil when a photo is started. Both callbacks read it, so takePhoto
     * or takePhotoInLocal must run first on this instance.
     */
    private File photoFile;
    /**
     * Current certificate URL. An empty string means none is set, which drives isShowMenu and the
     * empty flag passed to showView.
     */
    private String healthCertificateUrl;

    public HealthCertPresenter(HealthCertContract.HealthCertView view, Bundle bundle) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
        // The bundle value wins. The stored value is read only when the bundle is null or holds an
        // empty string; for example, a bundle carrying "" falls through to SPUtil.
        if (bundle != null) {
            healthCertificateUrl = bundle.getString(HEALTH_CERTIFICATE_KEY, "");
        }
        if (TextUtils.isEmpty(healthCertificateUrl)) {
            healthCertificateUrl = SPUtil.getHealthCertificete(view.getViewActivity());
        }
    }

    @Override
    public void task() {
        // The second argument is true when no URL is known, so the view can show its empty state.
        // Uri.parse receives the possibly empty string unchanged.
        view.showView(Uri.parse(healthCertificateUrl), TextUtils.isEmpty(healthCertificateUrl));
    }

    @Override
    public boolean isShowMenu() {
        // The menu is offered only while a certificate URL exists, so clearing the field after a
        // delete hides it.
        return !TextUtils.isEmpty(healthCertificateUrl);
    }

    @Override
    public void takePhoto() {
        // Starts the camera with request code 102 and keeps the returned File for
        // takePhotoCallBack.
        photoFile = PhotoUtil.takePhoto((Activity) view.getViewActivity(), 102);
    }

    @Override
    public void takePhotoInLocal() {
        // Gallery variant with request code 103. The File it returns is the target that
        // takePhotoInLocalCallBack overwrites with the picked image.
        photoFile = PhotoUtil.takePhotoByLocal((Activity) view.getViewActivity(), 103);
    }

    @Override
    public void deleteHealthCert() {
        // Deletes on the server. Progress shows on subscribe and hides on error or completion, and
        // local state changes only in onNext.
        apiService.requestDelHealthCert()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ToastUtils.showShortStr(baseResponse.getMsg());
                        //在此把健康证明删了
                        SPUtil.setHealthCertificete(view.getViewActivity(), "");
                        view.showView(Uri.parse("res://com.renmevex.bnzpnew/" + com.renmevex.bnzpnew.me.R.drawable.me_health_no_bg), true);
                        // Cleared after the view update, so isShowMenu now returns false.
                        healthCertificateUrl = "";
                        //刷新MeFragment
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshNum", true);
                        // The refreshNum flag rides along with the broadcast so listeners on the
                        // Me screen can reload counts.
                        BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", bundle);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void takePhotoCallBack() {
        // Needs photoFile from takePhoto, written by the camera. Otherwise it shows a failure
        // toast and uploads nothing.
        if (photoFile != null && photoFile.exists()) {
            // Reads the photo through ImageUtil.CompresPhoto with 800 and 800 limits. The bitmap
            // is then written back over the same file as PNG at quality 100, so the upload sends
            // the reduced image.
            Bitmap bm = ImageUtil.CompresPhoto(photoFile.getAbsolutePath(), 800, 800);
            try {
                FileOutputStream fos = new FileOutputStream(photoFile);
                // A null bitmap aborts with a failure toast before any upload.
                if (bm == null) {
                    ToastUtils.showShortStr(R.string.me_health_oper_failure);
                    return;
                }
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // An IOException is only printed, and the upload below still runs with whatever
                // the file holds.
                e.printStackTrace();
            }
            uploadHealthImage(photoFile);
        } else {
            ToastUtils.showShortStr(R.string.me_health_oper_failure);
        }
    }

    @Override
    public void takePhotoInLocalCallBack(Intent data) {
        // A null intent means nothing was picked, so it shows the choose-failure toast and
        // returns.
        if (data == null || "".equals(String.valueOf(data))) {
            ToastUtils.showShortStr(R.string.me_health_choose_photo_failure);
            return;
        }
        // Resolves the picked image to a path, then compresses it and saves it into photoFile,
        // which must already exist from takePhotoInLocal.
        String urlPath = ImageUtil.GetPhotoPath(view.getViewActivity(), data);
        if (photoFile != null && photoFile.exists()) {
            Bitmap bitmap = ImageUtil.CompresPhoto(urlPath, 800, 800);
            ImageUtil.SaveBitmapFile(bitmap, photoFile);
            uploadHealthImage(photoFile);
        } else {
            ToastUtils.showShortStr(R.string.me_health_choose_photo_failure);
        }
    }

    private void uploadHealthImage(File file) {
        // Sends the file as one multipart part named "image", using the file's own name.
        MediaType type = MediaType.parse("multipart/form-data");
        RequestBody requestBody = RequestBody.create(type, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        apiService.requestUploadHealthImage(part)
                .compose(new DefaultTransformer<Response<BaseResponse<PhotoBean>>, BaseResponse<PhotoBean>>(view.getViewActivity()){
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean response) {
                        // This override counts a response as an error when the boolean argument is
                        // false.
                        return !response;
                    }
                })
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<PhotoBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(PhotoBean photoBean) {
                        // The server's imageMax URL is what gets submitted as the certificate, not
                        // a local path.
                        submitHealthCert(photoBean.getImageMax());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * The parameter shadows the field. The field changes only in onNext, so a failed submit keeps
     * the previous URL.
     */
    private void submitHealthCert(String healthCertificateUrl) {
        apiService.requestSubmitHealthCert(healthCertificateUrl)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ToastUtils.showShortStr(R.string.me_health_upload_success);
                        view.showView(Uri.parse(healthCertificateUrl), false);
                        // The outer-class qualifier is required here to write the field instead of
                        // the parameter. The saved preference is then set from that field.
                        HealthCertPresenter.this.healthCertificateUrl = healthCertificateUrl;
                        SPUtil.setHealthCertificete(view.getViewActivity(), HealthCertPresenter.this.healthCertificateUrl);
                        //刷新MeFragment
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshNum", true);
                        BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", bundle);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

}
