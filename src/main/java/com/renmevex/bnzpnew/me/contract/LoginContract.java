package com.renmevex.bnzpnew.me.contract;

import android.content.Intent;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Login entry: SMS code by phone, QQ, WeChat and one-click login.
 */
public interface LoginContract {
    interface LoginPresenter extends Presenter {
        void getSms(String mobile);

        void thirdQQ();

        void thirdWeChat();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void requestOneClickLogin(String mobileToken);
    }

    interface LoginView extends MvpView<LoginPresenter> {
    }
}
