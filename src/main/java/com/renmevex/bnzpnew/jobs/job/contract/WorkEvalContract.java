/*
 * Declares a view and presenter pair for evaluations. The presenter loads one by apply id. It
 * submits or edits one with a Context, ids, selected tags, a description, a job name and a score
 * as a string. The view shows the loaded evaluation and hears of the submit result.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.content.Context;

import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

public class WorkEvalContract {
    public interface View2 extends MvpView<Presenter> {
        void showWorkEval(PartJobEvaluation data);

        void submitWorkEvalResult();
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void getWorkEval(String partJobApplyId);

        void submitWorkEval(Context mContext, String jobId, String userId, String companyId, List<String> selectTagList, String desc, String jobName, String score);

        /**
         * Unlike submitWorkEval, this takes the evaluation's own id and has no company id.
         */
        void editWorkEval(Context mContext, String id, String jobId, String userId, List<String> selectTagList, String desc, String jobName, String score);
    }
}
