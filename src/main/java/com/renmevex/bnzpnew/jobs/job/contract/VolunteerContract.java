/*
 * Declares a view that shows a JumpEntity banner list and a pager of resource beans, paired with a
 * presenter that adds no calls of its own.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.QTVolunteerResp;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

public interface VolunteerContract {
    interface View2 extends MvpView<Presenter> {

        void showBanner(List<JumpEntity> banner);

        void showPager(List<QTVolunteerResp.ResourcesBeanX> resourcesBeen);
    }

    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
    }
}
