/*
 * MVP contract pairing a view and a presenter: the view receives an AtHomeEntity, an
 * AtHomeTitleEntity, or an empty or bad-network state, while the presenter exposes the fetch calls
 * and destroy.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeTitleEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class HomeContract {

    /**
     * The view is typed to HomeContractPresenter through MvpView's type parameter.
     */
    public interface HomeContractView extends MvpView<HomeContractPresenter> {
        void showData(AtHomeEntity data);

        void showDocument(AtHomeTitleEntity data);

        void showEmptyView();

        void badNet();
    }

    public interface HomeContractPresenter extends Presenter {
        void getDocumentData();

        void getNetData();

        void requestLocalTag();

        void destroy();
    }
}
