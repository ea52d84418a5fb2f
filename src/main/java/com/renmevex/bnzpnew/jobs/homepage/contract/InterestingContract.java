/*
 * MVP contract for an interesting-content page: the view shows the whole screen, an empty state
 * with an error code, or the first-screen data, and the presenter starts, initializes, requests
 * tags and is destroyed.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.bean.InterstingFirstEntity;
import com.renmevex.bnzpnew.jobs.job.entity.RollingEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class InterestingContract {

    public interface InterestingContractView extends MvpView<InterestingContractPresenter> {
        void showAllScreen();

        /**
         * The meaning of errorCode is not defined in this contract.
         */
        void showEmptyView(int errorCode);

        void hideEmptyView();

        /**
         * The first-screen entity and a RollingEntity arrive together in one call.
         */
        void showInterstingFirstEntity(InterstingFirstEntity interstingFirstEntity, RollingEntity rollingEntity);
    }

    public interface InterestingContractPresenter extends Presenter {
        public void requestLocalTag();
        public void start();
        void destroy();
        void initData();
    }
}
