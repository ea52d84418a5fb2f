/*
 * Pairs a complaint presenter, whose one call takes a job id, a sign value and two text fields,
 * with a view that adds nothing to MvpView.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class ComplainContract {

    public interface ComplainPresenter extends Presenter {

        public void postComplainTask(String jobId, String sign,String csalarytext,String contacttext);
    }

    public interface ComplainView extends MvpView<ComplainPresenter> {

    }
}
