/*
 * Declares the view and presenter for a company summary screen. The view receives company data
 * together with a finish and a toast. The presenter adds nothing to Presenter.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.CompanySummaryEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class CompanySummaryContract {

    public interface CompanySummaryView extends MvpView<CompanySummaryPresenter> {
        /**
         * Overrides the MvpView declaration with the same signature and adds no behaviour.
         */
        @Override
        void hideProgress();

        /**
         * Address, HR name, company name and id are passed beside the whole entity rather than
         * read from it.
         */
        void setCompanyWithData(String address, String hrName, CompanySummaryEntity response, String entName, long entId);

        /**
         * finish
         */
        void finish();

        /**
         * show toast
         * @param content
         */
        void showToast(String content);

    }

    /**
     * Has no methods beyond those of Presenter.
     */
    public interface CompanySummaryPresenter extends Presenter {
    }
}
