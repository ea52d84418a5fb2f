package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Password setting form: password and its confirmation.
 */
public interface FormSubmitContract {
    interface FormSubmitPresenter extends Presenter {
        void submit(String password, String confirmPassword);
    }

    interface FormSubmitView extends MvpView<FormSubmitPresenter> {
    }
}
