/*
 * Declares the home screen's pair: one presenter method per section, each matched by a view method
 * that adds that section's item. The view also exposes counters and refresh hooks that it uses to
 * track outstanding requests.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeLimitEntity;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class HomeContract {

    public interface HomeView extends MvpView<HomePresenter>{

        //根据请求的回复，刷新数据
        void displayData();

        void startRefresh();
        void closeRefresh();
        /**
         * The presenter calls addNetCount once when each request starts and addCompeletCount once
         * when it finishes; displayData follows every finish.
         */
        void addNetCount();
        void addCompeletCount();

        void addTopBannerItem(List<JumpEntity> mBannerEntityList);
        /**
         * Receives only the balance number taken from the score response, not the whole entity.
         */
        void addLoginBarItem(int balance);
        void addNewcomerWelfareItem(List<BaseGoodEntity> mWellentities);
        void addChiefExperienceOfficerItem(List<String> stringList);
        void addTimeLimitSupriceItem(TimeLimitEntity entity);
        void addProductListItem(List<GoodCategoryEntity> goodCategoryEntityList);

    }

    public interface HomePresenter extends Presenter {

        void getTopBannerData();
        void getLoginBarData();
        void getNewWelfareData();
        void getOfficerData();
        void getTimeLimitData();
        void getProductData();

    }
}
