/*
 * Declares the contract for volunteer detail. The presenter fetches by position id and token, and
 * the view shows the same VolunteerDetailResp type that VolunteerCommitContract uses.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public interface VolunteerDetailContract {
    interface VolunteerDetailView extends MvpView<VolunteerDetailPresenter> {
        void showDetail(VolunteerDetailResp response);
    }

    interface VolunteerDetailPresenter extends Presenter {
        /**
         * Unlike VolunteerCommitPresenter.fetchDetail, this version also takes a token.
         */
        void fetchDetail(String positionId, String token);
    }
}
