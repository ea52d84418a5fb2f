package com.obdatix.common.contract.web;

import com.obdatix.lib.base.mvp.Presenter;

/**
 * Presenter of a web page screen.
 */
public interface WebPresenter extends Presenter {
    /**
     * Asks whether the page at url gets a floating skip button; the answer goes to
     * WebContractView.showSkipButton with the same url.
     */
    void getSkipResult(String url);
}
