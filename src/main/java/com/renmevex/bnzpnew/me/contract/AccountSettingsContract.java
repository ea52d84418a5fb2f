package com.renmevex.bnzpnew.me.contract;

import android.content.Intent;
import android.support.annotation.ColorInt;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Account and security: the bound phone, QQ and WeChat bindings, password change and log-off.
 */
public interface AccountSettingsContract {
    interface AccountSettingsPresenter extends Presenter {
        void gotoChangePhone();

        void gotoChangePwd();

        void qqBind();

        void weChatBind();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void checkAccount();
    }

    interface AccountSettingsView extends MvpView<AccountSettingsPresenter> {
        void showPhone(String phone);

        void showQQStatus(String qq, @ColorInt int stringColor);

        void showWeChatStatus(String wechat, @ColorInt int stringColor);

        void showLogoffFail(String msg);

        void showLogoff(String phone);
    }
}
