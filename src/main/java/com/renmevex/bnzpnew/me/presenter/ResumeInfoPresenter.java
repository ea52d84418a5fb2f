/*
 * Runs a resume's basic-info screen. It tracks profile photo URLs, uploads camera or gallery
 * photos, deletes photos, and sends base-info updates and completion-percentage requests through
 * AccountApi. photoUrlMap is the shared state: initMap seeds it, commitPhoto adds an entry once an
 * upload succeeds, the delete methods remove entries, and getPhotoList reads its values. Taking a
 * photo needs two calls in order. takePhoto or takePhotoByLocal stores photoFile, then the
 * matching callback compresses into that file and runs uploadTakenPhoto. Network work runs on the
 * io scheduler and view updates are observed on the main thread, with the view's progress shown at
 * the start and hidden in onComplete or on early-exit branches.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.renmevex.bnzpnew.me.contract.ResumeBaseInfoContract;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.service.response.SimpleInfoResp;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.presenter.BaseHttpPresenter;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

public class ResumeInfoPresenter extends BaseHttpPresenter<ResumeBaseInfoContract.ResumeBaseInfoView> implements ResumeBaseInfoContract.ResumeBaseInfoPresenter {
    public AccountApi apiService;
    /**
     * Maps a key to the photo URL shown to the user, in insertion order, so getPhotoList returns
     * URLs in the order they were added. Seeded entries use the URL as its own key. Uploaded
     * entries use the local absolute file path as the key, stamped by uploadPhotoFile and stored
     * by commitPhoto.
     */
    private LinkedHashMap<String, String> photoUrlMap = new LinkedHashMap<>();
    private Stack<String> pathStack = new Stack<>();
    /**
     * Set when the camera or gallery is launched and read later by the result callback and by
     * uploadTakenPhoto, so it must outlive the round trip to the picker.
     */
    private File photoFile;

    public ResumeInfoPresenter(ResumeBaseInfoContract.ResumeBaseInfoView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);

    }

    /**
     * Each URL maps to itself, so a seeded photo can be removed by key or by value. A null list
     * leaves the map unchanged, and duplicate URLs collapse into one entry.
     */
    @Override
    public void initMap(List<String> originList) {
        if (originList != null) {
            for (String url : originList) {
                photoUrlMap.put(url, url);
            }
        }
    }


    /**
     * Uploads on the io scheduler. Only when the body reports success does it record
     * originFileName to imageMax in photoUrlMap, and that write happens on the io thread. The
     * response passes through unchanged, so callers still see failed uploads.
     */
    @Override
    public Observable<Response<BaseResponse<PhotoBean>>> commitPhoto(File file) {
        return uploadPhotoFile(file)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<BaseResponse<PhotoBean>>, Response<BaseResponse<PhotoBean>>>() {
                    @Override
                    public Response<BaseResponse<PhotoBean>> apply(@io.reactivex.annotations.NonNull Response<BaseResponse<PhotoBean>> response) throws Exception {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                photoUrlMap.put(response.body().getData().getOriginFileName(), response.body().getData().getImageMax());
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * Sends the delete request for the given value and removes it from photoUrlMap only when both
     * the HTTP call and the body report success. Apart from progress, the view is not told
     * anything.
     */
    @Override
    public void deletePhoto(final String url) {
        view.showProgress();
        apiService.delPhoto(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastObserver<Response<BaseResponse>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse> baseResponseResponse) {
                        if (baseResponseResponse.isSuccessful() && baseResponseResponse.body().getSuccess()) {
                            photoUrlMap.remove(url);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }


    /**
     * Deletes by the photo's numeric user image id, turned into a string for the same delPhoto
     * endpoint. After a full success it drops the map entry holding the photo's imageMax, asks the
     * view to remove v, and shows a toast.
     */
    public void deletePhoto(final View v, final PhotoBean photo) {
        view.showProgress();
        apiService.delPhoto(Integer.toString(photo.getUserImageId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastObserver<Response<BaseResponse>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse> baseResponseResponse) {
                        if (baseResponseResponse.isSuccessful() && baseResponseResponse.body().getSuccess()) {
                            // values().remove deletes only the first entry whose value matches, so
                            // a second entry with the same URL would stay.
                            photoUrlMap.values().remove(photo.getImageMax());
                            view.removeView(v, photo);
                            ToastUtils.showShortStr("删除成功");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Scales the picture through ImageUtil with the size arguments 500 and 800, then writes the
     * bitmap into file and overwrites it. On the camera path, source and destination are the same
     * file. A null or empty path does nothing and leaves the file as it was.
     */
    @Override
    public void compressImageFile(String picturePath, File file) {
        if (!TextUtils.isEmpty(picturePath)) {
            Bitmap bitmap = ImageUtil.CompresPhoto(picturePath, 500, 800);

            ImageUtil.SaveBitmapFile(bitmap, file);
        }
    }

    /**
     * Progress is shown here and stays visible until takePhotoCallBack fails early or the upload
     * chain completes. The file PhotoUtil returns is kept as the later compression and upload
     * target.
     */
    @Override
    public void takePhoto(Activity activity) {
        view.showProgress();
        photoFile = PhotoUtil.takePhoto(activity, 101);
    }

    /**
     * If the camera left no file, it toasts and hides progress. Otherwise it compresses the photo
     * in place before uploading, so the upload always sends the scaled image.
     */
    @Override
    public void takePhotoCallBack() {
        if (photoFile == null || !photoFile.exists()) {
            ToastUtils.showShortStr("文件不存在");
            view.hideProgress();
            return;
        }
        compressImageFile(photoFile.getAbsolutePath(), photoFile);
        uploadTakenPhoto();
    }

    /**
     * Builds a sparse parameter map: strings go in only when non-empty and the two ints only when
     * non-zero. A field therefore cannot be cleared or set to 0 through this call. Example: name
     * "A", sex "", profession 0, openResume 1 gives {name=A, openResume=1}. On success it toasts
     * the server message and passes the returned UserBean to the view.
     */
    @Override
    public void updateBaseInfo(String headImg,
                               String name,
                               String mobile,
                               String sex,
                               String email,
                               String introduction,
                               int profession,
                               String birthday,
                               int openResume,
                               @Nullable String wechatContact,
                               @Nullable String qqContact) {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(headImg)) {
            params.put("headImg", headImg);
        }

        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }

        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }

        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }

        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }

        if (!TextUtils.isEmpty(introduction)) {
            params.put("introduction", introduction);
        }

        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }


        if (!TextUtils.isEmpty(wechatContact)) {
            params.put("wechatContact", wechatContact);
        }

        if (!TextUtils.isEmpty(qqContact)) {
            params.put("qqContact", qqContact);
        }

        if (profession != 0) {
            params.put("profession", String.valueOf(profession));
        }

        if (openResume != 0) {
            params.put("openResume", String.valueOf(openResume));
        }

        transformResponse(apiService.updateResumeBaseData(params))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<UserBean> response) {
                        if (response.getSuccess()) {
                            ToastUtils.showShortStr(response.getMsg());
                            view.showResumeBaseDataUpdate(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    // Business error code 4007 goes to showSexFail with the server's message.
                    // Every other business error falls back to ToastObserver's default handling.
                    @Override
                    public void onBusinessError(BusinessException exception) {
                        if (exception.getCode() == 4007) {
                            view.showSexFail(exception.getMsg());
                        } else {
                            super.onBusinessError(exception);
                        }
                    }
                });

    }

    /**
     * Uses the same sparse parameter rules and error routing as the other overload. The only
     * difference is that on success view.autoSave(needAutoSave) is called before the updated data
     * is shown.
     */
    @Override
    public void updateBaseInfo(boolean needAutoSave, String headImg, String name, String mobile, String sex, String email, String introduction, int profession, String birthday, int openResume, @Nullable String wechatContact, @Nullable String qqContact) {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(headImg)) {
            params.put("headImg", headImg);
        }

        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }

        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }

        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }

        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }

        if (!TextUtils.isEmpty(introduction)) {
            params.put("introduction", introduction);
        }

        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }

        if (!TextUtils.isEmpty(wechatContact)) {
            params.put("wechatContact", wechatContact);
        }

        if (!TextUtils.isEmpty(qqContact)) {
            params.put("qqContact", qqContact);
        }


        if (profession != 0) {
            params.put("profession", String.valueOf(profession));
        }

        if (openResume != 0) {
            params.put("openResume", String.valueOf(openResume));
        }

        transformResponse(apiService.updateResumeBaseData(params))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<UserBean> response) {
                        if (response.getSuccess()) {
                            ToastUtils.showShortStr(response.getMsg());
                            view.autoSave(needAutoSave);
                            view.showResumeBaseDataUpdate(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBusinessError(BusinessException exception) {
                        if (exception.getCode() == 4007) {
                            view.showSexFail(exception.getMsg());
                        } else {
                            super.onBusinessError(exception);
                        }
                    }
                });

    }

    /**
     * Sends an empty parameter map and passes the data to showPercentage only when the response
     * reports success. This request shows no progress indicator.
     */
    @Override
    public void getPercentage() {
        Map<String, String> params = new HashMap<>();
        transformResponse(apiService.getSimpleInfo(params))
                .subscribe(new ToastObserver<BaseResponse<SimpleInfoResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<SimpleInfoResp> response) {
                        if (response.getSuccess()) {
                            view.showPercentage(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Chains two requests. The file upload from commitPhoto comes first, then requestUploadAlbum
     * with the returned imageMax, but only when HTTP success, body success and data are all
     * present. Any other response becomes a BusinessException with the HTTP code and message, so
     * the album step is skipped and the error reaches the observer.
     */
    private void uploadTakenPhoto() {
        commitPhoto(photoFile)
                .flatMap(new Function<Response<BaseResponse<PhotoBean>>, ObservableSource<Response<BaseResponse<List<PhotoBean>>>>>() {
                    @Override
                    public ObservableSource<Response<BaseResponse<List<PhotoBean>>>> apply(@io.reactivex.annotations.NonNull Response<BaseResponse<PhotoBean>> response) throws Exception {
                        if (response.isSuccessful()
                                && response.body().getSuccess() && response.body().getData() != null) {
                            return apiService.requestUploadAlbum(response.body().getData().getImageMax());
                        } else {
                            return Observable.error(new BusinessException(response.code(), response.message()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastObserver<Response<BaseResponse<List<PhotoBean>>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<List<PhotoBean>>> baseResponseResponse) {
                        // Each PhotoBean returned by the album call is handed to updateList before
                        // the local file is added. photoFile must therefore not be replaced until
                        // this result arrives.
                        if (baseResponseResponse.isSuccessful() && baseResponseResponse.body().getSuccess()) {
                            if (baseResponseResponse.body().getData() != null) {
                                for (PhotoBean photo : baseResponseResponse.body().getData()) {
                                    view.updateList(photo);
                                }
                            }
                            view.addImageFile(photoFile);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Works like takePhoto but opens the local picker. The returned file becomes the compression
     * target in takePhotoByLocalCallBack.
     */
    @Override
    public void takePhotoByLocal(Activity activity) {
        view.showProgress();
        photoFile = PhotoUtil.takePhotoByLocal(activity, 100);
    }

    /**
     * Needs a non-null result intent; without one it toasts and hides progress. If photoFile is
     * null, a fresh image file is obtained from PhotoUtil. The picked picture's path is then
     * compressed into photoFile and uploaded, and an empty path only hides progress.
     */
    @Override
    public void takePhotoByLocalCallBack(Intent data) {

        if (data != null && !"".equals(data)) {

            if (photoFile == null) {
                photoFile = PhotoUtil.getImageFile(view.getViewActivity());
            }
            String picturePath = ImageUtil.GetPhotoPath(view.getViewActivity(), data);
            if (!TextUtils.isEmpty(picturePath)) {
                compressImageFile(picturePath, photoFile);
                uploadTakenPhoto();
            } else {
                view.hideProgress();
            }
        } else {
            ToastUtils.showShortStr("选择图片失败");
            view.hideProgress();
        }
    }

    /**
     * Copies the map's values in insertion order into a new list. The result is never null and is
     * empty when nothing was stored.
     */
    @NonNull
    protected List<String> getPhotoList() {
        List<String> list = new ArrayList<>();
        if (photoUrlMap != null) {
            for (Map.Entry<String, String> entry : photoUrlMap.entrySet()) {
                list.add(entry.getValue());
            }
        }
        return list;
    }


    /**
     * A missing file yields an error Observable carrying IllegalArgumentException, and no request
     * is made. Otherwise the file is sent as the multipart part "image" under its own name. The
     * returned PhotoBean is stamped with the local absolute path as originFileName. Example:
     * uploading /sdcard/x.jpg makes commitPhoto store "/sdcard/x.jpg" mapped to that bean's
     * imageMax.
     */
    private Observable<Response<BaseResponse<PhotoBean>>> uploadPhotoFile(final File file) {
        Observable<Response<BaseResponse<PhotoBean>>> uploadPhotoFileObservable;
        if (!file.exists()) {
            uploadPhotoFileObservable = Observable.error(new IllegalArgumentException());
        } else {

            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), body);
            uploadPhotoFileObservable = apiService.requestUploadHealthImage(photo)
                    .map(new Function<Response<BaseResponse<PhotoBean>>, Response<BaseResponse<PhotoBean>>>() {
                        @Override
                        public Response<BaseResponse<PhotoBean>> apply(@io.reactivex.annotations.NonNull Response<BaseResponse<PhotoBean>> httpResModelResponse) throws Exception {
                            if (httpResModelResponse.body() != null && httpResModelResponse.body().getData() != null) {
                                httpResModelResponse.body().getData().setOriginFileName(file.getAbsolutePath());
                            }
                            return httpResModelResponse;
                        }
                    });
        }
        return uploadPhotoFileObservable;
    }
}
