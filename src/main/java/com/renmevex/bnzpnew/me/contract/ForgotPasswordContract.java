package com.renmevex.bnzpnew.me.contract;

import com.renmevex.bnzpnew.me.entity.ForgotPwdParams;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Password reset by SMS or voice code.
 */
public interface ForgotPasswordContract {
    interface ForgotPasswordPresenter extends Presenter {
        void getSms(String phone);

        void callPhone(String phone);

        void submit(ForgotPwdParams params);

        void onDestroy();
    }

    interface ForgotPasswordView extends MvpView<ForgotPasswordPresenter> {
        void showOldPhone(String phone);

        void setSmsBtnEnable(boolean enable);

        void refreshSmsBtnText(String text);

        void setCallStatus(boolean called);
    }
}
