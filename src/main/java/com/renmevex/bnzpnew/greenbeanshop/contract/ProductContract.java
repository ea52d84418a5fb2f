/*
 * Declares a paged product pair: the presenter asks for one page of a category, and the view
 * receives a BaseList of goods.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class ProductContract {

    public interface ProductView extends MvpView<ProductPresenter> {
        void showProduct(BaseList<BaseGoodEntity> baseList);
    }

    public interface ProductPresenter extends Presenter {
        /**
         * The page and pageSize values are passed through exactly as given.
         */
        void getProductData(int categoryId,int page,int pageSize);
    }
}
