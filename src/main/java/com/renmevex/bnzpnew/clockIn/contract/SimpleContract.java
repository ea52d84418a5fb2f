/*
 * An empty view and presenter pair that adds nothing to the base MVP interfaces.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class SimpleContract {

    public interface SimpleViewContract extends MvpView<SimplePresenterContract> { }

    public interface SimplePresenterContract extends Presenter { }

}
