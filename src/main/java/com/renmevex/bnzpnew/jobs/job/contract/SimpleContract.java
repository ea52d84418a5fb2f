package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Declares an empty view and presenter pair, joined only through the MvpView generic parameter.
 */
public class SimpleContract {

    public interface SimpleView extends MvpView<SimplePresenter> {

    }

    public interface SimplePresenter extends Presenter {

    }
}
