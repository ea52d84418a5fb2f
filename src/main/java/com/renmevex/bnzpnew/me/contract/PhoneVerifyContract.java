package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Code entry after the phone was given: SMS or voice code, then login or mid binding.
 */
public interface PhoneVerifyContract {
    interface PhoneVerifyPresenter extends Presenter {
        void getSmsCode();

        void SmsCodeComplete(String verifyCode);

        void getSmsCodeByVoice();

        void onDestroy();
    }

    interface PhoneVerifyView extends MvpView<PhoneVerifyPresenter> {
        void showPhone(String phoneText);

        void setSmsBtnEnable(boolean enable);

        void refreshSmsBtnText(String text);

        void refreshPhoneStatusVisible(boolean visible);
    }
}
