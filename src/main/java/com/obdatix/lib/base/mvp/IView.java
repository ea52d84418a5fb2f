package com.obdatix.lib.base.mvp;

/**
 * View side of the contracts written in Kotlin; the same role as {@link MvpView}.
 */
public interface IView<T extends IPresenter> extends MvpView<T> {
}
