/*
 * Builds on BaseContract.BaseView and BasePresenter rather than MvpView. The presenter fetches
 * detail and tips status and commits a form; the view shows detail, tips, success and a location.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.obdatix.common.contract.BaseContract;

public interface VolunteerCommitContract {
    interface VolunteerCommitView extends BaseContract.BaseView<VolunteerCommitPresenter> {
        void showDetail(VolunteerDetailResp response);

        void showTips(boolean isFirst);

        void showCommitSuccess();

        void showLocation(String address);
    }

    interface VolunteerCommitPresenter extends BaseContract.BasePresenter {
        void fetchDetail(String positionId);

        /**
         * Takes a token, while its view counterpart showTips receives only a first-time flag.
         */
        void fetchTipsStatus(String token);

        /**
         * Job id, skill code and nation code are long, and the rest are Strings.
         */
        void performCommit(long jobId, String name, String phone, String idCard, long skillCode, long nationCode);
    }
}
