/*
 * Declares a recommendation pair in which fetchRecommend on the presenter leads to showRecommend
 * on the view with a list of goods items.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.resp.GoodsItemBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface GoodsRecommendContract {
    interface GoodsRecommendPresenter extends Presenter {
        void fetchRecommend();
    }

    interface GoodsRecommendView extends MvpView<GoodsRecommendPresenter> {
        void showRecommend(List<GoodsItemBean> recommendEntities);
    }
}
