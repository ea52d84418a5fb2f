package com.obdatix.lib.base.mvp;

import android.content.Context;

import com.obdatix.lib.base.BaseFragment;

/**
 * Fragment of an MVP contract.
 */
public abstract class AbsFragment<T extends Presenter> extends BaseFragment {
    protected T presenter;

    public void withPresenter(T presenter) {
        this.presenter = presenter;
    }

    public Context getViewActivity() {
        return getActivity();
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
