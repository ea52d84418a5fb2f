package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Account log-off confirmed by an SMS code.
 */
public interface LogOffContract {
    interface LogOffPresenter extends Presenter {
        void getVCode(String phoneNum);

        void performLogOff(String phoneNum, String vCode);
    }

    interface LogOffView extends MvpView<LogOffPresenter> {
    }
}
