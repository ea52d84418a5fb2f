package com.renmevex.bnzpnew.me.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.service.response.SimpleInfoResp;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import retrofit2.Response;

/**
 * Resume base info: photos of the album, base data update and the completion percentage.
 */
public interface ResumeBaseInfoContract {
    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void initMap(List<String> originList);

        Observable<Response<BaseResponse<PhotoBean>>> commitPhoto(File file);

        void deletePhoto(String url);

        void compressImageFile(String picturePath, File file);

        void takePhoto(Activity activity);

        void takePhotoCallBack();

        void takePhotoByLocal(Activity activity);

        void takePhotoByLocalCallBack(Intent data);

        void updateBaseInfo(String headImg, String name, String mobile, String sex, String email,
                            String introduction, int profession, String birthday, int openResume,
                            @Nullable String wechatContact, @Nullable String qqContact);

        void updateBaseInfo(boolean needAutoSave, String headImg, String name, String mobile, String sex,
                            String email, String introduction, int profession, String birthday,
                            int openResume, @Nullable String wechatContact, @Nullable String qqContact);

        void getPercentage();
    }

    interface ResumeBaseInfoPresenter extends Presenter {
    }

    interface ResumeBaseInfoView extends MvpView<ResumeBaseInfoPresenter> {
        void addImageFile(File file);

        void updateList(PhotoBean photoBean);

        void removeView(View view, PhotoBean photo);

        void showResumeBaseDataUpdate(UserBean userBean);

        void autoSave(boolean needAutoSave);

        void showSexFail(String msg);

        void showPercentage(SimpleInfoResp resp);
    }
}
