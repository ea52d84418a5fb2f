/*
 * Binds a SimpleViewContract to the base presenter and adds no requests or state of its own.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import com.renmevex.bnzpnew.clockIn.contract.SimpleContract;
import com.obdatix.lib.base.mvp.BasePresenter;

public class SimplePresenter extends BasePresenter<SimpleContract.SimpleViewContract> implements SimpleContract.SimplePresenterContract {

    public SimplePresenter(SimpleContract.SimpleViewContract view) {
        super(view);
    }

}
