/*
 * MVP contract for a new-people page: the view shows resource and red-package data, empty and
 * loading states, scroll position, list updates and sign-related popups, while the presenter
 * fetches data, starts, scrolls to an index and receives a red package.
 */
package com.renmevex.bnzpnew.jobs.homepage.contract;

import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleContainerEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class NewPeopleContract {

    public interface NewPeopleContractView extends MvpView<NewPeopleContractPresenter> {
        void showEmptyView(int errorCode);

        void hideEmptyView();

        void setRefreshing(boolean load);

        /**
         * Resource data and red-package data reach the view through separate calls.
         */
        void showNewPeopleResourceData(NewPeopleContainerEntity dataLists);

        void showRedPackageData(NewPeopleRedPackageEntity messages);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showPosition(int position);

        void updateList();
        /**
         * Both the dialog and the popup take the same NewPeopleRedPackageEntity.Sign data.
         */
        void showTaskAwardDialog(NewPeopleRedPackageEntity.Sign data);
        void showRedPopupWindow(NewPeopleRedPackageEntity.Sign data);
    }

    public interface NewPeopleContractPresenter extends Presenter {
        void startToPosition(int index);

        /**
         * The auto flag is passed to the presenter, and its meaning is not defined here.
         */
        void receiveRedPackage(boolean auto);

        void getNewPeopleData();

        void start();
    }
}
