/*
 * Submits a clock-in with a mood and optional photos. updatePhoto uploads each local file and
 * waits for all of them. It joins the returned image URLs with commas and then calls
 * updateClockInfo, which posts the card id, emotion and URL string in one request. With no photos
 * it skips uploading and posts an empty URL string. Progress is shown when the uploads start and
 * is hidden only when the clock-in request completes.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.contract.PhotoUploadContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInEntity;
import com.renmevex.bnzpnew.clockIn.entity.PhotoBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PhotoUploadPresenter extends BasePresenter<PhotoUploadContract.PhotoUploadViewContract> implements PhotoUploadContract.PhotoUploadPresenterContract {

    /**
     * Reset at the start of each zip result, so URLs from an earlier call do not carry over.
     */
    String joinedImageUrls = "";


    public PhotoUploadPresenter(PhotoUploadContract.PhotoUploadViewContract view) {
        super(view);
    }


    /**
     * Posts cardPunchId, emotion and imageUrls as one map; urls is the comma-joined list from
     * updatePhoto, or empty when there were no photos.
     */
    public void updateClockInfo(String cardPunchId, String emotion, String urls) {
        Map<String, String> map = new HashMap<>();
        map.put("cardPunchId", cardPunchId);
        map.put("emotion", emotion);
        map.put("imageUrls", urls);
        // Unlike the uploads, this request is not bound to the view lifecycle.
        HttpClient2.create(ClockInApi.class).ClockIn(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<ClockInEntity>>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse<ClockInEntity> data) {
                        // A null payload shows nothing. Otherwise a no value of 1 or 5 counts as
                        // success and passes the reward flag to updateSuccess, and any other value
                        // shows a failure toast.
                        if (data.getData() != null) {
                            if (data.getData().getNo()==1||data.getData().getNo()==5){
                                view.updateSuccess(data.getData().isReward());
                                ToastUtils.showShortStr("打卡成功");
                            }else {
                                ToastUtils.showShortStr("打卡失败");
                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                        // Hides progress for this request and for the uploads that led to it,
                        // since the upload stream's onComplete leaves progress shown.
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void updatePhoto(String cardPunchId, String emotion, List<String> photos) {
        // This guard matters because zip over an empty list of sources completes without emitting,
        // so updateClockInfo would never be reached.
        if (CollectionUtil.isEmpty(photos)) {
            updateClockInfo(cardPunchId, emotion, "");
            return;
        }

        List<Observable<PhotoBean>> observables = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {

            // Each path becomes a multipart form-data part named image, carrying the file's own
            // name.
            File file = new File(photos.get(i));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image", file.getName(), requestFile);

            observables.add(HttpClient2.create(ClockInApi.class)
                    .requestUploadHealthImage(body).compose(new DefaultTransformer<Response<BaseResponse<PhotoBean>>, BaseResponse<PhotoBean>>(view.getViewActivity()) {
                        // Returns true exactly when status is false, ignoring code and msg.
                        @Override
                        public boolean isErrorResponse(Integer code, String msg, Boolean status) {
                            return !status;
                        }
                    })
                    .compose(view.bindToLifecycle())
                    .map(new Function<BaseResponse<PhotoBean>, PhotoBean>() {
                        @Override
                        public PhotoBean apply(BaseResponse<PhotoBean> response) throws Exception {
                            return response.getData();
                        }
                    }));
        }

        // Wait for all uploads, then join the image urls with commas
        Observable.zip(observables, new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) throws Exception {
                // Values arrive in the same order as the photos list. For image URLs a and b the
                // result is "a,b"; a single upload gives "a" with no trailing comma.
                joinedImageUrls = "";
                for (int i = 0; i < objects.length; i++) {
                    PhotoBean bean = (PhotoBean) objects[i];

                    if (i != objects.length - 1) {
                        joinedImageUrls += bean.imageMax + ",";
                    } else {
                        joinedImageUrls += bean.imageMax;
                    }
                }
                return joinedImageUrls;
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                view.showProgress();
            }
        }).subscribe(new ToastObserver<String>(view.getViewActivity()) {
            @Override
            public void onNext(String urls) {
                updateClockInfo(cardPunchId, emotion, urls);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
