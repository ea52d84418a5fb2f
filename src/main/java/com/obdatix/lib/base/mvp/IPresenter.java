package com.obdatix.lib.base.mvp;

/**
 * Presenter side of the contracts written in Kotlin; the same role as {@link Presenter}.
 */
public interface IPresenter extends Presenter {
}
