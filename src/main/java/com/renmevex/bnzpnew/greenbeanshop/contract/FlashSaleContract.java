/*
 * Declares the flash sale screen's pair: the presenter fetches data for a page flag, and the view
 * receives the resulting flash sale lists.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class FlashSaleContract {

    public interface FlashSaleView extends MvpView<FlashSalePresenter> {

        void setViewByData(List<FlashSaleList> flashSaleLists);

    }

    public interface FlashSalePresenter extends Presenter {

        void getData(String pageflag);

    }
}
