package com.obdatix.common.contract;

import android.app.Activity;
import android.content.Intent;

import com.obdatix.common.entity.PhotoBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * A screen that takes or picks photos and uploads them.
 */
public interface PhotoContract {

    interface View<T extends Presenter> extends MvpView<T> {
        /**
         * A photo has been taken or picked and uploaded.
         */
        void addImageFile(File file);
    }

    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * Photos already uploaded (remote paths) that the screen starts with.
         */
        void initMap(List<String> list);

        Observable<Response<BaseResponse<PhotoBean>>> commitPhoto(File f);

        void deletePhoto(String path);

        void compressImageFile(String takePhotoPath, File thumbFile);

        void takePhoto(Activity activity);

        void takePhotoCallBack();

        void takePhotoByLocal(Activity activity);

        void takePhotoByLocalCallBack(Intent data);
    }
}
