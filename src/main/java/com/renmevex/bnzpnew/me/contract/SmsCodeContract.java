package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Phone entry for binding a third-party login to a phone.
 */
public interface SmsCodeContract {
    interface SmsCodePresenter extends Presenter {
        void getSmsCode(String phone);
    }

    interface SmsCodeView extends MvpView<SmsCodePresenter> {
    }
}
