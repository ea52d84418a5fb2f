/*
 * Pairs the home screen presenter with its view: four requests for banner, home info, categories
 * and zero-price goods, each answered by a show callback with the matching entity.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupBannerEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeCategoryEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeEntity;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsWrapperEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface HomeContract {
    interface HomePresenter extends Presenter{
        void requestBanner();

        /**
         * This and requestCategoryList take an isRefresh flag, and setRefreshing gives the
         * presenter a way to set the view's refreshing state.
         */
        void requestHomeInfo(boolean isRefresh);

        void requestCategoryList(boolean isRefresh);

        void requestZeroGoodsList();
    }

    interface HomeView extends MvpView<HomePresenter>{
        void showBanner(GrassGroupBannerEntity entity);

        void showHomeInfo(GrassGroupHomeEntity entity);

        void showCategoryList(List<GrassGroupHomeCategoryEntity> list);

        void showZeroGoodsList(GrassGroupZeroGoodsWrapperEntity entity);

        void setRefreshing(boolean refresh);
    }
}
