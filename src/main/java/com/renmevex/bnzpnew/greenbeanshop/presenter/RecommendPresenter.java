/*
 * Fetches a fixed first page of recommended goods and shows its result list in the view. The
 * ShopApi is built once per presenter, the request goes through RxPresenter.applyRequest, and a
 * BaseObserver tied to the view's activity observes it.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.GoodsRecommendContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.GoodsItemBean;
import com.obdatix.common.entity.BaseList;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter extends RxPresenter<GoodsRecommendContract.GoodsRecommendView> implements GoodsRecommendContract.GoodsRecommendPresenter {

    private ShopApi goodsApi;

    public RecommendPresenter(GoodsRecommendContract.GoodsRecommendView view) {
        super(view);
        // Created once here and reused by every fetchRecommend call.
        this.goodsApi = HttpClient2.create(ShopApi.class);
    }

    @Override
    public void fetchRecommend() {
        Map<String, String> params = new HashMap<>();
        // Always page 1 with 10 items and no category field, so repeated calls ask for the same
        // page.
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        applyRequest(goodsApi.getGoods(params))
                .subscribe(new BaseObserver<BaseResponse<BaseList<GoodsItemBean>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<BaseList<GoodsItemBean>> listBaseResponse) {
                        // An unsuccessful envelope or null data leaves the view untouched; only
                        // the page's getResults() is passed on.
                        if (listBaseResponse.getSuccess() && listBaseResponse.getData() != null) {
                            view.showRecommend(listBaseResponse.getData().getResults());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
