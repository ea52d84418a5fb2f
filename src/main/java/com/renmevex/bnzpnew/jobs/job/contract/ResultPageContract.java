/*
 * Declares a view and presenter pair for a result page. The presenter parses a Bundle and fetches
 * data. The view shows one of four variants, each from a Bundle, and also handles toasts, network
 * errors, its toolbar, and finishing.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.obdatix.lib.base.mvp.MvpView;

public class ResultPageContract {

    public interface View2 extends MvpView<Presenter> {

        void showToast(String msg);

        void showVolunteer(Bundle bundle);

        void showNomal(Bundle bundle);

        void showPerfect(Bundle bundle);

        void showFamous(Bundle bundle);

        void setNetError();

        void getData();

        boolean isDestroy();

        void setSupportActionBar(Toolbar toolbar);

        void finish();
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void getData();

        void parseBundle(Bundle bundle);
    }
}
