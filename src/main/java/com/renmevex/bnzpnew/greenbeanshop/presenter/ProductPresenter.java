/*
 * Loads one page of goods for a category and hands the page object to the view's showProduct. The
 * request passes through DefaultTransformer and the view's lifecycle binding before a
 * ToastObserver tied to the view's activity receives it.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.ProductContract;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

public class ProductPresenter extends BasePresenter<ProductContract.ProductView> implements ProductContract.ProductPresenter {

    public ProductPresenter(ProductContract.ProductView view) {
        super(view);
    }

    /**
     * pageNum and pageSize are sent unchanged as form fields, so the caller keeps track of paging.
     */
    @Override
    public void getProductData(int categoryId, int pageNum, int pageSize) {
        HttpClient2.create(ShopApi.class)
                .getProducts(categoryId, pageNum, pageSize)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<BaseList<BaseGoodEntity>>>bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<BaseList<BaseGoodEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<BaseList<BaseGoodEntity>> listBaseResponse) {
                        // The view gets getData() as it is, without the success and null checks
                        // that RecommendPresenter makes.
                        view.showProduct(listBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
