package com.renmevex.bnzpnew.me.contract;

import android.content.Intent;
import android.net.Uri;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Health certificate: shows, uploads (camera or album) and deletes it.
 */
public interface HealthCertContract {
    interface HealthCertPresenter extends Presenter {
        boolean isShowMenu();

        void takePhoto();

        void takePhotoInLocal();

        void deleteHealthCert();

        void takePhotoCallBack();

        void takePhotoInLocalCallBack(Intent data);
    }

    interface HealthCertView extends MvpView<HealthCertPresenter> {
        /**
         * @param empty true when no certificate is held
         */
        void showView(Uri uri, boolean empty);
    }
}
