/*
 * Declares the contract for an experience evaluation screen. The presenter loads data, applies and
 * fetches recommended jobs by position id, and the view has a matching callback for each, plus
 * empty and bad-network states.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class ExperienceEvaluationContract {

    public interface ExperienceEvaluationView extends MvpView<ExperienceEvaluationPresenter> {


        void showData(ExperienceEvaluationEntity data);

        /**
         * Receives the same entity type as showData, so an application result carries the full
         * evaluation data.
         */
        void applySuccess(ExperienceEvaluationEntity data);

        void showRecommendJob(List<JumpEntity> data);
        void emptyView();
        void badNet();
    }

    public interface ExperienceEvaluationPresenter extends Presenter {
        /**
         * The same loader serves a plain view and an application, told apart by isApply.
         */
        void getData(String positionId,boolean isApply);
        void applyExperience(String positionId);
        void getRecommendJob(String positionId);
    }
}
