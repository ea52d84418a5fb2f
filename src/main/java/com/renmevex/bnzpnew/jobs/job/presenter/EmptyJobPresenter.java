/*
 * Placeholder presenter that adds no behaviour of its own: its constructor just hands the view to
 * BasePresenter.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.job.contract.PlaceholderContract;
import com.obdatix.lib.base.mvp.BasePresenter;

public class EmptyJobPresenter extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {
    public EmptyJobPresenter(PlaceholderContract.PlaceholderView view, Bundle bundle) {
        super(view);

    }

}
