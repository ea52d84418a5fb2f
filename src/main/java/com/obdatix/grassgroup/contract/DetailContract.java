/*
 * Pairs the goods-detail presenter with its view: each presenter request, by item id, share id or
 * goods id, has a matching view callback that receives the parsed entity or, for the zero-price
 * goods request, a target URL.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * 商品详情
 */

public interface DetailContract {
    interface DetailPresenter extends Presenter{
        void getDetailData(String itemId);

        void getShareResult(String id);

        void requestPageShareInfo();

        void requestZeroGoodsDetailUrl(String goodsId);
    }

    interface DetailView extends MvpView<DetailPresenter>{
        void showDetail(GrassGroupGoodsEntity entity);

        void showShareResult(GrassGroupShareEntity entity);

        void showPageShare(PageShareEntity entity);

        void jumpToDetail(String url);
    }
}
