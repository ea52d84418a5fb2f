package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Password reset with an SMS code sent to the account's phone.
 */
public interface SmsVerifyContract {
    interface SmsVerifyPresenter extends Presenter {
        void getSms(String phone);

        void submit(String activationCode, String password);

        void onDestroy();
    }

    interface SmsVerifyView extends MvpView<SmsVerifyPresenter> {
        void showPhone(String phone);

        void setSmsBtnEnable(boolean enable);

        void refreshSmsBtnText(String text);
    }
}
