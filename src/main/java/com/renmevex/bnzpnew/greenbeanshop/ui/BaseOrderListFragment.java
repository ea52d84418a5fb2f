/*
 * Base for list fragments that load once, as soon as the fragment both has a view and is visible,
 * and that report matched visible and hidden changes to subclasses. setUserVisibleHint and
 * onViewCreated run the same check, so whichever of the two arrives second triggers loadData.
 * resetState runs in onCreate and onDestroy and rearms that single load for each create and
 * destroy cycle.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.base.mvp.Presenter;

public abstract class BaseOrderListFragment<T extends Presenter> extends AbsFragment<T> {
    private static final String TAG = BaseOrderListFragment.class.getSimpleName();
    /**
     * Reset to true only by resetState, so destroying and recreating just the view does not load
     * again.
     */
    private boolean pendingLoad;
    /**
     * Not cleared in onDestroyView, so later onViewCreated calls skip the load-and-notify block.
     */
    private View rootView;
    private boolean visibleToUser;
    private boolean useCachedView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before a view exists the hint is only recorded by super; onViewCreated reads it back
        // through getUserVisibleHint.
        if (rootView != null) {

            if (pendingLoad && isVisibleToUser) {
                loadData();
                pendingLoad = false;
            }

            // visibleToUser tracks whether a visible callback was sent. A hidden callback follows
            // only after a visible one.
            if (isVisibleToUser) {
                onVisibilityChanged(true);
                visibleToUser = true;
            } else if (visibleToUser) {
                visibleToUser = false;
                onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (pendingLoad) {
                    loadData();
                    pendingLoad = false;
                }
                onVisibilityChanged(true);
                visibleToUser = true;
            }
        }

        // rootView is kept from the first onViewCreated until onDestroy. While useCachedView is
        // set, super therefore gets that first view.
        super.onViewCreated(useCachedView && rootView != null ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    private void resetState() {
        pendingLoad = true;
        visibleToUser = false;
        rootView = null;
        useCachedView = true;
    }

    protected abstract void onVisibilityChanged(boolean visible);

    protected abstract void loadData();

    /**
     * Passing false makes super.onViewCreated receive each new view instead of the first one kept
     * in rootView.
     */
    protected void setUseCachedView(boolean useCachedView) {
        this.useCachedView = useCachedView;
    }

    protected boolean isVisibleToUser() {
        return visibleToUser;
    }
}
