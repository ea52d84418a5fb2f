/*
 * Declares a recommendation pair whose view adds no methods beyond MvpView.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public interface RecommendContract {
    interface RecommendView extends MvpView<RecommendPresenter> {
    }

    interface RecommendPresenter extends Presenter{
        void fetchRecommend();
    }
}
