/*
 * Declares a view and presenter pair with three sign-related calls, each taking string ids. The
 * view handles every result through one raw BaseResponse callback.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;

public class SignContract2 {

    public interface View2 extends MvpView<Presenter> {

        void handleSignResult(BaseResponse baseResponse);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        public void cancelSign(String description, String jobId, String resumeId);

        public void applyCancelSign(String description, String jobId, String resumeId);

        public void applyCompleteSign(String jobId,String orderId);
    }
}
