package com.renmevex.bnzpnew.me.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Zhima credit detail: the credit level text.
 */
public interface LevelDescContract {
    interface LevelDescPresenter extends Presenter {
        void getDetail();
    }

    interface LevelDescView extends MvpView<LevelDescPresenter> {
        void showLevelDesc(String desc);
    }
}
