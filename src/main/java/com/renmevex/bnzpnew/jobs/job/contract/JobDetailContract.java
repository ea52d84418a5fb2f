/*
 * Declares the shared job detail contract: collection state, notice pop-up, recommended jobs and
 * toasts on the view side, and timers, collecting, apply-state queries, recommendations and
 * cleanup on the presenter side.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class JobDetailContract {

    /**
     * The type parameter lets a sub-contract bind its own presenter subtype, as
     * DerivedJobDetailContract does.
     */
    public interface JobDetailView<T extends JobDetailPresenter> extends MvpView<T> {

        /**
         * 设置收藏状态
         * @param status
         */
        void setCollection(boolean status);

        /**
         * 显示预约
         */
        void showNotice();

        /**
         * 隐藏预约
         */
        void hideNoticePop();

        /**
         * show recommend jobs
         */
        void showRecommendJob(List<RecommendWorkEntity> data);

        /**
         * 显示toast
         * @param message
         */
        void showToast(String message);

    }

    public interface JobDetailPresenter extends Presenter {

        /**
         * 预约计时
         */
        void noticeTimer();

        /**
         * 收藏
         */
        void collect(WorkDetailEntity neededInfo, long workId);

        /**
         * 秒杀倒数
         */
        void jobFlashFocus();

        /**
         * 回收资源
         */
        void destroy();

        /**
         * 查询立即申请按钮展示状态
         */
        void getApplyValidateState();

        /**
         * 获取推荐兼职
         *
         * @param positionIds 兼职id
         */
        void getRecommendJob(String positionIds);

    }
}
