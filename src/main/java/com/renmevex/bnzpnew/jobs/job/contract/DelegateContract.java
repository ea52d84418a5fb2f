/*
 * Reuses the job detail contract, with View2 narrowed so that this file's Presenter is its
 * presenter type.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

public class DelegateContract {

    public interface View2 extends JobDetailContract.JobDetailView<Presenter> {
    }

    public interface Presenter extends JobDetailContract.JobDetailPresenter {

    }
}
