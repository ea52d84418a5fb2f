/*
 * Pairs two paged list requests, one for company work and one for internships, each with its own
 * result callback and response entity.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class CompanyWorkContract {

    public interface CompanyWorkView extends MvpView<CompanyWorkPresenter> {

        void showCompanyWorkResult(CompanyWorkListEntity response);
        void showCompanyInternResult(PracticeEntity response);

    }

    public interface CompanyWorkPresenter extends Presenter {
        /**
         * The parameter orders differ: here the company id comes first, while getCompanyIntern
         * puts cityId before cId. Both are long, so swapping them still compiles.
         */
        void getCompanyWork(long cId, int page, int pageSize, int orderType);
        void getCompanyIntern(long cityId, long cId, int page, int pageSize);
    }
}
