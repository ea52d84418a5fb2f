/*
 * Collects a feedback text and optional photos and submits them as one multipart request. Photos
 * come from the camera or the gallery. takePhoto and takePhotoInLocal start the pick and remember
 * the target file in photoFile, and the matching callback compresses the picked image into that
 * file and adds its path to the view. submit checks the text, then uploadFeedback builds the parts
 * from the given image paths, the text and the stored phone number, and success closes the screen.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.PhotoUploadContract;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<PhotoUploadContract.PhotoUploadView> implements PhotoUploadContract.PhotoUploadPresenter {

    private AccountApi api= HttpClient2.create(AccountApi.class);

    /**
     * Shared between starting a photo pick and its callback; the camera callback reads the file
     * set by takePhoto on this same presenter and shows a missing-file toast when it is null or
     * absent.
     */
    private File photoFile;

    public FeedbackPresenter(PhotoUploadContract.PhotoUploadView view) {
        super(view);
    }

    @Override
    public void submit(String content, List<String> imgList) {
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShortStr(R.string.me_feedback_content_empty);
        }else {
            uploadFeedback(content,imgList);
        }
    }

    @Override
    public void takePhoto() {
        // Starts the camera with request code 101 and keeps the returned file so takePhotoCallBack
        // can read the captured image from it.
        photoFile = PhotoUtil.takePhoto((Activity)view.getViewActivity(),101);
    }

    @Override
    public void takePhotoInLocal() {
        photoFile = PhotoUtil.takePhotoByLocal((Activity)view.getViewActivity(),100);
    }

    @Override
    public void takePhotoCallBack() {
        // The captured image is shrunk and written back over the same file, so the path added to
        // the view points at the compressed image.
        if(photoFile!=null && photoFile.exists()){
            Bitmap bitmap = ImageUtil.CompresPhoto(photoFile.getAbsolutePath(),500,640);
            PhotoUtil.saveBitmapFile(bitmap,photoFile);
            view.addImage(photoFile.getPath());
        }else{
            ToastUtils.showShortStr(R.string.me_feedback_file_not_exist);
        }
    }

    @Override
    public void takePhotoInLocalCallBack(Intent data) {
        if( data == null ){
            ToastUtils.showShortStr(R.string.me_feedback_choose_photo_failure);
            return;
        }
        // A null photoFile is replaced by a new image file so the compressed copy of the gallery
        // image always has a destination.
        if( photoFile == null ){
            photoFile = PhotoUtil.getImageFile(view.getViewActivity());
        }
        String urlPath = ImageUtil.GetPhotoPath(view.getViewActivity(), data);
        // When no path can be resolved from the result, nothing is added and no message is shown.
        if(!TextUtils.isEmpty( urlPath ))
        {
            Bitmap bitmap = ImageUtil.CompresPhoto(urlPath,480,800);
            ImageUtil.SaveBitmapFile(bitmap, photoFile);
            view.addImage(photoFile.getPath());
        }
    }

    /**
     * Builds the parts in a fixed order: one imageFile part per image that still exists, then the
     * text as content and the stored phone as contactMobile. Every image reuses the same field
     * name, so the server receives a repeated imageFile field, and an empty or null list sends
     * only the two text parts.
     */
    private void uploadFeedback(String content, List<String> imgList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        int index = 0;
        if(imgList!=null&&imgList.size()>0){
            String path = "";
            // skips an image file that no longer exists
            for(index =0;index<imgList.size();index++){
                path=imgList.get(index);
                File file = new File(path);
                if(file.exists()) {
                    parts.add(MultipartBody.Part.createFormData("imageFile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
                }else{
                    continue;
                }
            }
        }
        parts.add(MultipartBody.Part.createFormData("content",null, RequestBody.create(MediaType.parse("text/plain"), StringUtils.emojiStr2Str(content))));
        parts.add(MultipartBody.Part.createFormData("contactMobile",null, RequestBody.create(MediaType.parse("text/plain"), DBUtil.getPhone(view.getViewActivity()))));
        MultipartBody.Part[] partArray = new MultipartBody.Part[parts.size()];
        parts.toArray(partArray);

        api.requestSubmitFeedback(partArray)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse>bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A delivered response shows the success toast and finishes the hosting
                        // activity, closing the feedback screen.
                        ToastUtils.showShortStr(R.string.me_feedback_success);
                        ((Activity)view.getViewActivity()).finish();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                });
    }

}
