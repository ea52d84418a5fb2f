package com.obdatix.lib.base.mvp;

import android.content.Context;

import com.obdatix.lib.base.BaseActivity;

/**
 * Screen of an MVP contract. The presenter built in initView registers itself through
 * withPresenter.
 */
public abstract class AbsActivity<T extends Presenter> extends BaseActivity {
    protected T presenter;

    public void withPresenter(T presenter) {
        this.presenter = presenter;
    }

    public Context getViewActivity() {
        return this;
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void showProgress(String msg) {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }
}
