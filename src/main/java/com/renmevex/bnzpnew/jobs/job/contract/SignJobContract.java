/*
 * Declares the contract for signing up to a job. The presenter has two sign methods with identical
 * parameters, and the view receives the response wrapped in BaseResponse.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class SignJobContract {

    public interface SignJobView extends MvpView<SignJobPresenter> {
        /**
         * Called when a sign result has been got.
         *
         * @param data the sign-response
         */
        void signResult(BaseResponse<ApplyResponseParam> data);
    }

    public interface SignJobPresenter extends Presenter {

        /**
         * Takes fourteen parameters, twelve String and two boolean. Strings given in the wrong
         * order compile without complaint.
         */
        void signJob(String name, String phone, String city,
                     String area, String workType, String times, String position, String certChargeProtocolUrl, boolean agreed, String areaId, boolean isExtraChargeConfirm, String positionId, String phoneCode, String imAccountPhone);

        /**
         * Has the same parameter list as signJob, so callers can switch between the two without
         * changing arguments.
         */
        void remarkFilterAndSignJob(String name, String phone, String city,
                             String area, String workType, String times, String position, String certChargeProtocolUrl, boolean agreed, String areaId, boolean isExtraChargeConfirm, String positionId, String phoneCode, String imAccountPhone);
    }
}
