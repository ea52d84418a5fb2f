package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Lazy-loading base for paged fragments. loadData runs once per fragment instance, when the view
 * exists and the fragment is visible, whichever of the two comes last.
 */
public abstract class BaseOrderListFragment<T extends Presenter> extends AbsFragment<T> {
    private static final String TAG2 = BaseOrderListFragment.class.getSimpleName();
    private boolean pendingLoad;
    private View rootView;
    private boolean dataLoaded;
    private boolean forceReload;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before onViewCreated are ignored here. onViewCreated checks the hint
        // itself.
        if (rootView != null) {

            if (pendingLoad && isVisibleToUser) {
                loadData();
                pendingLoad = false;
            }

            // dataLoaded tracks whether a visible callback was sent. A hidden callback follows
            // only after a visible one.
            if (isVisibleToUser) {
                onVisibilityChanged(true);
                dataLoaded = true;
            } else if (dataLoaded) {
                dataLoaded = false;
                onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting in both onCreate and onDestroy makes a recreated fragment load again.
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
                dataLoaded = true;
            }
        }

        // rootView is kept from the first onViewCreated until onDestroy. While forceReload is set,
        // super therefore gets that first view.
        super.onViewCreated(forceReload && rootView != null ? rootView : view, savedInstanceState);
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
        dataLoaded = false;
        rootView = null;
        forceReload = true;
    }

    protected abstract void onVisibilityChanged(boolean visible);

    protected abstract void loadData();

    protected void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    protected boolean isDataLoaded() {
        return dataLoaded;
    }
}
