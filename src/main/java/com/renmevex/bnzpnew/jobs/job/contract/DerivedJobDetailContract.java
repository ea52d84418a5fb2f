/*
 * Binds the generic job detail view to a derived presenter type and inherits every job detail
 * method unchanged, adding none.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

public class DerivedJobDetailContract {

    public interface DerivedView extends JobDetailContract.JobDetailView<DerivedPresenter> {

    }

    public interface DerivedPresenter extends JobDetailContract.JobDetailPresenter {

    }
}
