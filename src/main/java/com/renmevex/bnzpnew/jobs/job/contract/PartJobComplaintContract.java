/*
 * Declares a complaint contract for part-time jobs. The presenter's request has no arguments, and
 * the view receives a PartJobComplaintBean.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.PartJobComplaintBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class PartJobComplaintContract {

    public interface PartJobComplaintView extends MvpView<PartJobComplaintPresenter> {
        void showPartJobComplain(PartJobComplaintBean response);
    }

    public interface PartJobComplaintPresenter extends Presenter {
        void partJobComplain();
    }
}
