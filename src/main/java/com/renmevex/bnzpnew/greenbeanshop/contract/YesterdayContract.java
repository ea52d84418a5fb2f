/*
 * Declares a pair for yesterday's data. The view declares no methods, so the presenter reports
 * through a SizeCallback from FlashSalePresenter2 instead.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.presenter.FlashSalePresenter2;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class YesterdayContract {

    public interface YesterdayView extends MvpView<YesterdayPresenter>{

    }

    public interface YesterdayPresenter extends Presenter {

        void getYesterDate(String pageFlag, FlashSalePresenter2.SizeCallback callback);

    }
}
