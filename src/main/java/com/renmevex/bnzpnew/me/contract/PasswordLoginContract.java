package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Login with phone and password.
 */
public interface PasswordLoginContract {
    interface PasswordLoginPresenter extends Presenter {
        void login(String phone, String pwd);
    }

    interface PasswordLoginView extends MvpView<PasswordLoginPresenter> {
    }
}
