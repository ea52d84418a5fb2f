package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Password change with the old password: shows the bound phone, submits old and new password.
 */
public interface BindPhoneContract {
    interface BindPhonePresenter extends Presenter {
        void submit(String oldPassword, String password, String confirmPassword);
    }

    interface BindPhoneView extends MvpView<BindPhonePresenter> {
        void showPhone(String phone);
    }
}
