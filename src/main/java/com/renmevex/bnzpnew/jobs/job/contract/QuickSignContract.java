/*
 * Declares the view and presenter pair for signing with a verification code. The presenter
 * requests a code for a mobile number and area, loads user info by phone and token, and sends the
 * sign request. The view shows the user, the BaseResponse result, and count-down events.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.QuickSignBean;
import com.renmevex.bnzpnew.jobs.job.entity.UserMode;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;

public class QuickSignContract {
    public interface View2 extends MvpView<Presenter> {
        public void showUserInf(UserMode mode);
        public void showQuickResult(BaseResponse<QuickSignBean> result);
        public void finishCountDown();
        public void countDownResult();
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        public void getVerifyCode(String mobile,String area);

        /**
         * Takes the verification code, mobile number, area and birth date together with the job
         * and resume ids in a single call.
         */
        public void quicklySign(String mDescription, String jobId, String resumeId, String mVerifyCode, String mobile,String area,String bornDate);

        public void getUserInfo(String phone,String token);
    }
}
