package com.obdatix.lib.base.mvp;

import android.content.Context;

import com.obdatix.lib.base.BaseBackActivity;

/**
 * Screen of an MVP contract with a title bar and back button.
 */
public abstract class AbsBackActivity<T extends Presenter> extends BaseBackActivity {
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
