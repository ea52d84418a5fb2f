/*
 * Pairs the zero-price goods presenter with its view: rules come back as a list of strings, goods
 * as pages with a has-more flag, page share info as a share entity, and a goods id resolves to a
 * detail URL for jumpToDetail.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

/**
 * 0元免单
 */

public interface ZeroGoodsContract {
    interface ZeroGoodsPresenter extends Presenter{
        void requestZeroGoodsRules();

        void requestZeroGoodsList(boolean isRefresh,int page,int rows);

        void requestShareInfo();

        void requestZeroGoodsDetailUrl(String goodsId);
    }

    interface ZeroGoodsView extends MvpView<ZeroGoodsPresenter>{
        void showRules(List<String> rules);

        void showGoodsList(List<GrassGroupZeroGoodsEntity> list,boolean hasMore);

        void share(PageShareEntity entity);

        void jumpToDetail(String url);
    }
}
