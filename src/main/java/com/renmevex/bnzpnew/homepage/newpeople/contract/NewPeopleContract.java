/*
 * Declares the MVP pair for a new-user screen. The presenter fetches red-package configuration and
 * status, claims a package with an award status, and pages a list by page number and size. The
 * view receives whole NewPeopleEntity results for refresh or load-more, a red package detail or
 * step list, and no-data and error notices.
 */
package com.renmevex.bnzpnew.homepage.newpeople.contract;

import com.renmevex.bnzpnew.homepage.newpeople.entity.NewPeopleEntity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.renmevex.bnzpnew.homepage.newpeople.entity.RedDetail;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.ArrayList;

public interface NewPeopleContract {


    interface NewPeopleView extends MvpView<NewPeoplePresenter> {

        void refreshTaskList(NewPeopleEntity newPeopleEntity);

        void loadNoData();

        void loadMoreFinish(NewPeopleEntity newPeopleEntity);

        void dealLoadDataError();

        void showRedPopupWindow(RedDetail redInfo);

        void showRedPackageStep(ArrayList<NewUserRedInfo> newUserRedInfoList);

        void showNoDataView();

        void onError();
    }


    interface NewPeoplePresenter extends Presenter {

        void getNewPeopleRedPackageInfo();//获取新手红包配置信息

        void checkRedPackageStatus();//查询活动红包状态

        void receiveRedPackage(int awardStatus);//领取红包

        /**
         * page and pageSize are passed as given; the view declares separate callbacks for a
         * refreshed list and a loaded-more page.
         */
        void getNewPeopleListData(int page,int pageSize);
    }


}
