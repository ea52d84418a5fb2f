/*
 * MVP contract for a quality-recommend list: the view shows a HomeQualityRecommendResourceBean, an
 * empty state or a bad-network state, and the presenter runs tasks and requests tags.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.entity.HomeQualityRecommendResourceBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class QualityRecommendContract {

    public interface QualityRecommendContractView extends MvpView<QualityRecommendContractPresenter> {
        void showData(HomeQualityRecommendResourceBean resource);

        void showEmptyView();
        void badNet();
    }

    public interface QualityRecommendContractPresenter extends Presenter {

        void requestLocalTag();

        /**
         * Named onDestroy here, where the other contracts use destroy.
         */
        void onDestroy();

        /**
         * Both int parameters are passed through unchecked, and their ranges are not defined here.
         */
        void startTask(int from, int start);
    }
}
