package com.renmevex.bnzpnew.me.contract;

import com.renmevex.bnzpnew.me.entity.CreditInfoResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Credit score page: loads the score, level and tasks.
 */
public interface CreditDetailContract {
    interface CreditDetailPresenter extends Presenter {
        void performDetail(boolean refresh);
    }

    interface CreditDetailView extends MvpView<CreditDetailPresenter> {
        void showDetail(CreditInfoResp resp, boolean animation);
    }
}
