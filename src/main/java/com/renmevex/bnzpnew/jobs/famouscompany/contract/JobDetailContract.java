package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class JobDetailContract {
    /**
     * View side of the job detail screen. showData receives the loaded detail, and setCollection
     * shows the collected state.
     */
    public interface View2 extends MvpView<Presenter> {

        void showData(WorkDetailEntity entity);

        /**
         * show notice pop
         */
        void showNotice();

        /**
         * hide notice pop
         */
        void hideNoticePop();

        /**
         * set collection status
         */
        void setCollection(boolean isCollected);

        /**
         * Receives the recommended jobs loaded by getRecommendJob.
         */
        void showRecommendJob(List<RecommendWorkEntity> entities);

        /**
         * show toast message
         * @param msg message
         */
        void showToast(String msg);
    }

    /**
     * Presenter side. The load calls getDetail and getRecommendJob each take a long id; collect
     * takes both the detail and the work id.
     */
    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * get job detail data
         *
         * @param id work id
         */
        void getDetail(long id);

        /**
         * show notice
         */
        void noticeTimer();

        void destroy();

        /**
         * get recommend job list
         * @param id job detail id
         */
        void getRecommendJob(long id);

        /**
         * collect the job
         * @param entity job detail
         * @param workId work id
         */
        void collect(WorkDetailEntity entity, long workId);
    }
}
