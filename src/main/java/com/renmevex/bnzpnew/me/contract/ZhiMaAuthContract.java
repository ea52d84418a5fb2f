package com.renmevex.bnzpnew.me.contract;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Zhima credit authorisation through Alipay.
 */
public interface ZhiMaAuthContract {
    interface ZhiMaAuthPresenter extends Presenter {
        void performAuth(String realName, String cardNo);

        void updateZhiMaFromAlipay(Uri uri);
    }

    interface ZhiMaAuthView extends MvpView<ZhiMaAuthPresenter> {
        void gotoAlipay(@NonNull String authLink);

        void authResult(boolean result);
    }
}
