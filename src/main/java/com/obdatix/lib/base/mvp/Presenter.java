package com.obdatix.lib.base.mvp;

/**
 * Presenter side of a screen's contract. task() starts the presenter's first work; presenters
 * with nothing to start leave it empty.
 */
public interface Presenter {
    void task();
}
