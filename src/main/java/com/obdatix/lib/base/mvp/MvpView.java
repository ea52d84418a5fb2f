package com.obdatix.lib.base.mvp;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * View side of a screen's contract. The presenter hands itself over through withPresenter when it
 * is built, and binds its requests to the view's lifecycle.
 */
public interface MvpView<T extends Presenter> {
    void withPresenter(T presenter);

    Context getViewActivity();

    void showProgress();

    void showProgress(String msg);

    void hideProgress();

    <E> LifecycleTransformer<E> bindToLifecycle();
}
