/*
 * MVP contract for a local page: the view shows an InLocalEntity, an empty state or a bad-network
 * state, and the presenter fetches data, requests tags and is destroyed.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.entity.InLocalEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class LocalContract {

    public interface LocalContractView extends MvpView<LocalContractPresenter> {
        void showData(InLocalEntity data);

        void showEmptyView();
        void badNet();
    }

    public interface LocalContractPresenter extends Presenter {
        void getNetData();

        void requestLocalTag();

        void destroy();
    }
}
