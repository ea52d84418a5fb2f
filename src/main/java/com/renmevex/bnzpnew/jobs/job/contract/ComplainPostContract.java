/*
 * Declares the contract for posting a complaint. The presenter sends the complaint, and the view
 * receives a ComplainInfoResp.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class ComplainPostContract {

    public interface ComplainPostView extends MvpView<ComplainPostPresenter> {

        void showComplainResult(ComplainInfoResp response);
    }

    public interface ComplainPostPresenter extends Presenter {

        /**
         * Every argument except the list is a String, so passing them in the wrong order compiles
         * silently. The complaint itself travels as JSON text.
         */
        void  postComplainTask(String complainJson, String positionId, String orderId, List<String> fileUrls, String testify, String location);
    }
}
