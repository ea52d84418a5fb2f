/*
 * Declares a view and presenter pair. The presenter fetches items by a job id and loads more. The
 * view shows RecommendWorkEntity lists and is told when refreshing is complete.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

public interface SimilarJobsContract {
    interface View2 extends MvpView<Presenter> {

        public void showRecommendJob(List<RecommendWorkEntity> jobData);

        public void refreshComplete();
    }

    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void getSimilarityJobs(String partJobId);

        void loadMoreSimilarityJobs();
    }
}
