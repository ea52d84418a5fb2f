/*
 * Declares a recommended job contract with nested interfaces that are implicitly public. Its view
 * callback has the same signature as JobDetailView.showRecommendJob.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface RecommendJobContract {
    interface RecommendJobView extends MvpView<RecommendJobPresenter> {
        void showRecommendJob(List<RecommendWorkEntity> data);
    }

    interface RecommendJobPresenter extends Presenter {
        /**
         * Takes the position ids as one String.
         */
        void requestCommendJob(String positionIds);
    }
}
