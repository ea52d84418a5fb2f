/*
 * Declared as an interface with implicitly public static members. The view takes a history
 * response or a bad-network signal, and the presenter adds nothing to Presenter.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ExperienceHistoryEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public interface ExperienceHistoryContract {
    interface ExperienceHistoryView extends MvpView<ExperienceHistoryPresenter> {
        void onExperienceHistoryResponse(ExperienceHistoryEntity response);
        void badNet();
    }

    interface ExperienceHistoryPresenter extends Presenter {

    }
}
