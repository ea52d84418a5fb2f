/*
 * Declared as an interface, so its nested view and presenter are implicitly public and static. The
 * view has separate callbacks for a response, a bad network and an error.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ExperienceBoardEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public interface ExperienceBoardContract {

    interface ExperienceBoardView extends MvpView<ExperienceBoardPresenter> {
        void onExperienceBoardResponse(ExperienceBoardEntity response);
        void badNet();
        void onError();
    }

    interface ExperienceBoardPresenter extends Presenter {

    }
}
