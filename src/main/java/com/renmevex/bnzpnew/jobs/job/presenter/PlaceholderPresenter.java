/*
 * Ties the delegate view to JobDetailPresenter2's shared behaviour and adds no logic of its own.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.DelegateContract;

public class PlaceholderPresenter extends JobDetailPresenter2<DelegateContract.View2> implements DelegateContract.Presenter {

    public PlaceholderPresenter(DelegateContract.View2 view) {
        super(view);
    }
}
