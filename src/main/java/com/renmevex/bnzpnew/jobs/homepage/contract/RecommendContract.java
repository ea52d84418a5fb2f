/*
 * MVP contract for a recommend page: the view gets the first and second screens in separate calls,
 * plus floating-window data, refresh state and empty states, while the presenter starts,
 * initializes, requests tags and is destroyed.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.bean.FloatWindowBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendSecondEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendedFirstEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class RecommendContract {

    public interface RecommendContractView extends MvpView<RecommendContractPresenter> {
        /**
         * Lets the presenter turn the view's refresh indicator on and off.
         */
        void setRefreshing(boolean isRefreshing);
        void showAllScreen();

        void showEmptyView(int errorCode);

        void hideEmptyView();

        /**
         * The first and second screens use different entity types and are delivered separately.
         */
        void showFirstScreen(RecommendedFirstEntity recommendedFirstEntity);

        void showSecondScreen(RecommendSecondEntity recommendSecondEntity);

        void showFloat(FloatWindowBean floatWindowBean);
    }

    public interface RecommendContractPresenter extends Presenter {
        public void requestLocalTag();
        public void start();
        void destroy();
        void initData();
    }
}
