/*
 * Adds nothing of its own: it ties the derived job detail view to JobDetailPresenter2 by
 * forwarding the view to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.DerivedJobDetailContract;

public class WorkDetailPresenterImpl extends JobDetailPresenter2<DerivedJobDetailContract.DerivedView> implements DerivedJobDetailContract.DerivedPresenter {

    public WorkDetailPresenterImpl(DerivedJobDetailContract.DerivedView view) {
        super(view);
    }
}
