/*
 * Declares a view and presenter pair. The presenter exposes toIntern, and the view offers a
 * loading dialog, a toast, finish, and updateUi taking a PracticeApplyDetail.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.PracticeApplyDetail;
import com.obdatix.lib.base.mvp.MvpView;

public class InternApplyContract {
    public interface View2 extends MvpView<Presenter> {

        void showLoadingDialog(String text);

        void updateUi(PracticeApplyDetail data);

        void showToast(String tips);

        void finish();
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void toIntern();
    }
}
