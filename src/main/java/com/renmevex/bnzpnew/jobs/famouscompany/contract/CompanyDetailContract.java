package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;

/**
 * View and presenter contract for the company detail screen.
 */
public class CompanyDetailContract {
    public interface View2 extends MvpView<Presenter> {
        /**
         * show data
         *
         * @param entity entity
         */
        void showData(CompanyDetailEntity entity);

        /**
         * Empty data and missing network are reported as two separate states.
         */
        void showEmptyView();

        void noNet();
    }

    /**
     * getCompanyDetail also takes the sort type and page number, so paging and re-sorting reload
     * through this one call.
     */
    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        /**
         * get company detail data by id
         *
         * @param id             company id
         * @param sortType       part job sort
         * @param currentPage    current page
         */
        void getCompanyDetail(String id, int sortType, int currentPage);
    }
}
