/*
 * Declares a view and presenter pair in which the presenter's only added call is fetchList and the
 * view adds nothing.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;

public interface FetchListContract {
    interface View2 extends MvpView<Presenter> {

    }

    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void fetchList();
    }
}
