/*
 * Declares a view and presenter pair with no members of their own; the view is tied to its
 * presenter type through the MvpView generic parameter.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class BlankContract {

    public interface BlankView extends MvpView<BlankPresenter> {

    }

    public interface BlankPresenter extends Presenter {

    }
}
