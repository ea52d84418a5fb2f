/*
 * Declares an empty view and presenter pair, with the view typed to its presenter through MvpView.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class PlaceholderContract {

    public interface PlaceholderView extends MvpView<PlaceholderPresenter> {

    }

    public interface PlaceholderPresenter extends Presenter {

    }
}
