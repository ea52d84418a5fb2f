package com.obdatix.common.contract.web;

import com.obdatix.common.entity.WebEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * View of a web page screen.
 */
public interface WebContractView extends MvpView<WebPresenter> {

    <K> LifecycleTransformer<K> bindUntilEvent(FragmentEvent event);

    /**
     * Shows (or hides) the floating skip button for the page at url.
     */
    void showSkipButton(WebEntity webEntity, String url);
}
