/*
 * Declares the contract for submitting an extra-charge complaint. The view receives the same
 * ComplainInfoResp type as ComplainPostContract.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.ExtraChargeEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class ComplainSubmitContract {

    public interface ComplainSubmitView extends MvpView<ComplainSubmitPresenter> {
        void showComplainResult(ComplainInfoResp response);
    }
    public interface  ComplainSubmitPresenter extends Presenter {
        /**
         * Takes the whole ExtraChargeEntity plus the uploaded file URLs rather than separate
         * fields.
         */
        void submitComplain(ExtraChargeEntity mExtraChargeData, List<String> mFileUrls);
        /**
         * Takes no arguments, unlike submitComplain.
         */
        void complainInit();
    }
}
