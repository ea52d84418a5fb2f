/*
 * Declares the interfaces that link a banner screen to its presenter: the presenter fetches
 * clock-in cards and the view displays the list.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class BannerContract {

    public interface BannerViewContract extends MvpView<BannerPresenterContract> {
        void showBannerWithData(List<ClockInCardsEntity> banners);
    }

    public interface BannerPresenterContract extends Presenter {

        void getBannerDatas();
    }



}
