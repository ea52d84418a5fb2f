/*
 * Declares the view and presenter pair for a practice detail screen. The presenter reads its input
 * from a Bundle through decoBundle, then fetches, collects, shares and signs. The view shows the
 * data with its id and two flags, the collection state, dialogs, toasts, a blacklist alert, and
 * the apply outcome.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.app.Dialog;
import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeDetailMode;
import com.obdatix.lib.base.mvp.MvpView;

public class PracticeDetailContract {
    public interface View2 extends MvpView<Presenter> {

        /**
         * Receives the detail entity together with the practice id and two flags chosen by the
         * presenter.
         */
        void setData(PracticeDetailMode data, long practiceId, boolean isDestroyed, boolean isPracticeApplay);

        void showToast(String msg);

        void setCollection(boolean isCollect);

        void showLoadingDialog(String text);

        void showSuccessDialog();

        void showPerfectResumeDialog();

        void onPracticeApplay(boolean success);

        void finish();

        void showBlackListAlert(String msg);

        void showNoApplyNumber(ApplyResponseParam mPeopleApplayInfo);
        
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        long getPracticeId();

        void sign();

        void toShare();

        void doCollect();

        void decoBundle(Bundle bundle);

        void getData();

        boolean isDestroyed();

        void setPracticeApplay(Dialog dialog);
    }
}
