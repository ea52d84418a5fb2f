package com.renmevex.bnzpnew.me.contract;

import android.content.Intent;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

/**
 * Feedback with photos: text content and images from the camera or the album.
 */
public interface PhotoUploadContract {
    interface PhotoUploadPresenter extends Presenter {
        void submit(String content, List<String> imgList);

        void takePhoto();

        void takePhotoInLocal();

        void takePhotoCallBack();

        void takePhotoInLocalCallBack(Intent data);
    }

    interface PhotoUploadView extends MvpView<PhotoUploadPresenter> {
        void addImage(String path);
    }
}
