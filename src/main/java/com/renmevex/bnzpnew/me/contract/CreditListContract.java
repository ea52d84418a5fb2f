package com.renmevex.bnzpnew.me.contract;

import com.renmevex.bnzpnew.me.entity.CreditListResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

/**
 * Credit score records.
 */
public interface CreditListContract {
    interface CreditListPresenter extends Presenter {
        void performLoad();
    }

    interface CreditListView extends MvpView<CreditListPresenter> {
        void showList(List<CreditListResp> list);

        void showEmpty();
    }
}
