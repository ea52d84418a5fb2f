package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Change of the bound phone: the old number is shown, the new one is verified by SMS code.
 */
public interface VerifyOldPhoneContract {
    interface VerifyOldPhonePresenter extends Presenter {
        void getSmsCode(String phone);

        void submit(String phone, String verifyCode);

        void onDestroy();
    }

    interface VerifyOldPhoneView extends MvpView<VerifyOldPhonePresenter> {
        void showOldPhone(String oldPhone);

        void setSmsBtnEnable(boolean enable);

        void refreshSmsBtnText(String text);
    }
}
