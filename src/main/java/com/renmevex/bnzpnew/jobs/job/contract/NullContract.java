/*
 * Declares an empty view and presenter pair, linked only through the MvpView generic parameter.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class NullContract {

    public interface NullView extends MvpView<NullPresenter> {

    }

    public interface NullPresenter extends Presenter {

    }
}
