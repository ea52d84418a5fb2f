/*
 * Presenter for a fetched-list view that only holds the view; fetchList has an empty body, so it
 * requests no data.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.FetchListContract;
import com.obdatix.lib.base.mvp.BasePresenter;

public class VolunteerFragmentPresenter extends BasePresenter<FetchListContract.View2> implements FetchListContract.Presenter {

    public VolunteerFragmentPresenter(FetchListContract.View2 view) {
        super(view);
    }

    @Override
    public void fetchList() {

    }

}
