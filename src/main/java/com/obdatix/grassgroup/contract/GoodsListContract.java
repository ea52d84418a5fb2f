/*
 * Pairs the goods-list presenter, which loads a category page, a title search page or share info,
 * with the view that receives goods pages and share data.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

/**
 * 单品
 */

public interface GoodsListContract {
    interface GoodsListPresenter extends Presenter{
        void requestGoodsList(String category,int page,int rows);

        void requestSearchGoodsList(String title,int page,int rows);

        void requestShareInfo(String id);
    }

    interface GoodsListView extends MvpView<GoodsListPresenter>{
        /**
         * isLast tells the view whether this page was the final one.
         */
        void showGoodsList(List<GrassGroupGoodsEntity> list,boolean isLast);

        void share(GrassGroupShareEntity entity);
    }
}
