package com.obdatix.lib.base.mvp;

/**
 * Keeps the view and registers itself on it: a screen only has to build the presenter with
 * itself, and its presenter field is set.
 */
public abstract class BasePresenter<T extends MvpView> implements Presenter {
    protected T view;

    @SuppressWarnings("unchecked")
    public BasePresenter(T view) {
        this.view = view;
        view.withPresenter(this);
    }

    @Override
    public void task() {
    }
}
