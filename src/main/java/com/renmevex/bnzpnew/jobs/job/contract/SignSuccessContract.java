/*
 * Declares a view and presenter pair for a sign success page. The presenter fetches the resume and
 * the page info for a job id with a flag, and applies in batch using an id string. The view
 * renders each entity, toggles a warning, and shows toasts.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.BatchApplyBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessPageEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessResumeEntity;
import com.obdatix.lib.base.mvp.MvpView;

public class SignSuccessContract {
    public interface View2 extends MvpView<Presenter> {

        void showWarning(boolean show);

        void decoResume(SignSuccessResumeEntity entity);

        void decoPageInfoTask(SignSuccessPageEntity entity);


        void showToast(String result);

        void onApplyBatch(BatchApplyBean data);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void getResume();

        void getSuccessPageInfo(long jobId, boolean isFlahCheckin);

        void applyBatch(String ids);
    }
}
