/*
 * Adapts a SwipeRefreshLayout pull-to-refresh gesture to the credit list presenter: each refresh
 * calls performLoad on the presenter handed to create, which is the only way to obtain an instance
 * since the constructor is private.
 */
package com.renmevex.bnzpnew.me.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.renmevex.bnzpnew.me.contract.CreditListContract;

final class RefreshLoadListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CreditListContract.CreditListPresenter loader;

    private RefreshLoadListener(CreditListContract.CreditListPresenter loader) {
        this.loader = loader;
    }

    static SwipeRefreshLayout.OnRefreshListener create(CreditListContract.CreditListPresenter loader) {
        return new RefreshLoadListener(loader);
    }

    @Override
    public void onRefresh() {
        loader.performLoad();
    }
}
