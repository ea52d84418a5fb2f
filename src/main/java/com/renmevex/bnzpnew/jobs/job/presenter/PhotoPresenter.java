/*
 * Base presenter that captures or picks a photo, compresses it, uploads it as multipart, and
 * tracks the remote paths of uploaded images for subclasses to submit. takePhoto or
 * takePhotoByLocal starts the picker and stores the target file in photoFile. The matching
 * callback later compresses that file, uploads it through commitPhoto and, on success, hands it to
 * the view, so a start call is expected before its callback. Successful uploads are recorded in
 * uploadedPhotos by local absolute path, and deletePhoto and getPhotoPaths read that map.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.contract.PhotoContract;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 处理照片/文件上传的presenter
 */
public abstract class PhotoPresenter<T extends PhotoContract.View> extends BasePresenter<T> implements PhotoContract.Presenter {
    private File photoFile;//拍照文件存放的地方
    /**
     * 用于存放已上传过的照片
     * key    照片的absoluteFilePath
     * value  照片的远端路径
     */
    private LinkedHashMap<String, String> uploadedPhotos = new LinkedHashMap<>();
    private Stack<String> pendingPaths = new Stack<>();
    public JobApplyApiService service;

    @Override
    public void initMap(List<String> list) {
        if (list != null) {
            for (String s : list) {
                uploadedPhotos.put(s, s);
            }
        }
    }

    public PhotoPresenter(T view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    /**
     * 开始上传文件
     *
     * @return 返回上传文件的结果
     */
    @Override
    public Observable<Response<BaseResponse<PhotoBean>>> commitPhoto(File photo) {
        // The upload runs on the IO scheduler, and the map step records each success there. The
        // key is the origin file name, which uploadPhoto has set to the file's absolute path, and
        // the value is the image's imageMax path. Failed responses pass through unchanged, so the
        // subscriber decides what to show.
        return uploadPhoto(photo).subscribeOn(Schedulers.io())
                .map(baseResponseResponse -> {
                    if (baseResponseResponse.body() != null && baseResponseResponse.body().getSuccess()) {
                        uploadedPhotos.put(baseResponseResponse.body().getData().getOriginFileName(), baseResponseResponse.body().getData().getImageMax());
                    }
                    return baseResponseResponse;
                });
    }


    @Override
    public void deletePhoto(String path) {
        // Removal uses the same absolute-path key recorded at upload; an unknown path changes
        // nothing.
        uploadedPhotos.remove(path);
    }


    @Override
    public void compressImageFile(String takePhotoPath, File thumbFile) {
        // Empty paths are skipped. The compressed bitmap is written to thumbFile, which can be the
        // source file itself, as in takePhotoCallBack.
        if (!TextUtils.isEmpty(takePhotoPath)) {
            ImageUtil.SaveBitmapFile(ImageUtil.CompresPhoto(takePhotoPath, 500, 800), thumbFile);
        }

    }


    @Override
    public void takePhoto(Activity activity) {
        view.showProgress();
        // Stores the file the camera will write to, with 101 as the request code.
        // takePhotoCallBack reads this file back, so this method must run first.
        photoFile = PhotoUtil.takePhoto(activity, 101);
    }


    @Override
    public void takePhotoCallBack() {
        // The captured file is compressed in place and then uploaded. If the file is missing, the
        // method ends with a toast and hides progress.
        if (photoFile != null && photoFile.exists()) {
            compressImageFile(photoFile.getAbsolutePath(), photoFile);
            commitPhoto(photoFile).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastObserver<Response<BaseResponse<PhotoBean>>>(view.getViewActivity()) {
                        @Override
                        public void onNext(Response<BaseResponse<PhotoBean>> data) {
                            // The view receives the file only after a successful upload response.
                            if (data.body() != null && data.body().getSuccess()) {
                                view.addImageFile(photoFile);
                            } else {
                                ToastUtils.showShortStr("操作失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            view.hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    });
        } else {
            ToastUtils.showShortStr("文件不存在");
            view.hideProgress();
        }
    }


    @Override
    public void takePhotoByLocal(Activity activity) {
        view.showProgress();
        // Same as takePhoto, but with request code 100 and the local picker as the source.
        photoFile = PhotoUtil.takePhotoByLocal(activity, 100);
    }


    /**
     * 不管local photo 还是  take photo 最后都要做压缩处理并且上传文件
     */

    @Override
    public void takePhotoByLocalCallBack(Intent data) {
        if (data != null && !"".equals(data)) {
            // If photoFile was never set, a new target file is obtained, because the compressed
            // copy is written to photoFile and not to the picked image's path.
            if (photoFile == null) {
                photoFile = PhotoUtil.getImageFile(view.getViewActivity());
            }

            // The intent is resolved to a file path. An empty result ends with a toast and hides
            // progress, like the null-intent branch.
            String realPathFromURI = ImageUtil.GetPhotoPath(view.getViewActivity(), data);
            if (!TextUtils.isEmpty(realPathFromURI)) {
                compressImageFile(realPathFromURI, photoFile);
                commitPhoto(photoFile).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ToastObserver<Response<BaseResponse<PhotoBean>>>(view.getViewActivity()) {
                            @Override
                            public void onNext(Response<BaseResponse<PhotoBean>> data) {
                                if (data.body() != null && data.body().getSuccess()) {
                                    view.addImageFile(photoFile);
                                } else {
                                    ToastUtils.showShortStr("操作失败");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        });
            } else {
                ToastUtils.showShortStr("选择图片失败");
                view.hideProgress();
            }

        } else {
            ToastUtils.showShortStr("选择图片失败");
            view.hideProgress();
        }
    }

    /**
     * 获取上传了的照片
     *
     * @return 已上传照片的路径列表
     */
    @NonNull
    protected List<String> getPhotoPaths() {
        // Values come back in the LinkedHashMap's insertion order, so seeded paths come before
        // later uploads. Re-uploading the same file updates its remote path but keeps its original
        // position.
        List<String> relativePaths = new ArrayList<>();
        if (uploadedPhotos != null) {

            for (Map.Entry<String, String> entry : uploadedPhotos.entrySet()) {
                relativePaths.add(entry.getValue());
            }
        }
        return relativePaths;
    }


    /**
     * 上传照片的具体实现
     *
     * @param photo 所要上传的照片
     */
    private Observable<Response<BaseResponse<PhotoBean>>> uploadPhoto(File photo) {
        Observable<Response<BaseResponse<PhotoBean>>> observable;
        // A missing file becomes an error stream carrying IllegalArgumentException, which
        // subscribers receive in onError.
        if (!photo.exists()) {
            observable = Observable.error(new IllegalArgumentException());
        } else {

            // The file is sent as the multipart field image under its own name. The response data
            // is then tagged with the local absolute path, so commitPhoto can key uploadedPhotos
            // by it.
            final RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", photo.getName(), photoBody);
            observable = service.requestUploadHealthImage(part)
                    .map(response -> {
                        if (response.body() != null && response.body().getData() != null) {
                            response.body().getData().setOriginFileName(photo.getAbsolutePath());
                        }
                        return response;
                    });
        }
        return observable;
    }


}
