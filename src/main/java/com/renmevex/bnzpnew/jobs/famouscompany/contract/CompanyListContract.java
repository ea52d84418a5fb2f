package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarListEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;

/**
 * View and presenter contract for the company list screen.
 */
public class CompanyListContract {
    /**
     * The view receives the list together with a JumpEntity, the empty state with a request code,
     * and a banner.
     */
    public interface View2 extends MvpView<Presenter> {
        /**
         * show data
         * @param entities list
         */
        void setCompanyList(CompanyStarListEntity entities, JumpEntity jumpEntity);

        /**
         * show empty view
         * @param code request code
         */
        void showEmptyView(int code);

        /**
         * hide empty view
         */
        void hideEmptyView();

        /**
         * show top banner ad
         * @param bannerEntity banner
         */
        void showBanner(JumpEntity bannerEntity);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * get companylist data
         */
        void initData();
    }
}
