package com.obdatix.lib.base.mvp;

/**
 * Presenter base of the Kotlin presenters: keeps the view as mView and registers itself on it.
 */
public abstract class AbsPresenter<T extends IView> implements IPresenter {
    protected T mView;

    @SuppressWarnings("unchecked")
    public AbsPresenter(T view) {
        this.mView = view;
        view.withPresenter(this);
    }

    @Override
    public void task() {
    }
}
