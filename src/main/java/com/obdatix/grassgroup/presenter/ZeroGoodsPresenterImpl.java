/*
 * Serves the zero-price goods screen: rules, paged goods, page share info and a detail URL per
 * goods id, all through one GrassGroupApi client. Each chain binds to the view's activity and
 * lifecycle, drops null responses or null data, and unwraps the data before the view callback. The
 * rules request runs without progress and with an empty onComplete; the list gates progress on
 * isRefresh; the share and URL requests show progress on subscribe and hide it on completion.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.contract.ZeroGoodsContract;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZeroGoodsPresenterImpl extends BasePresenter<ZeroGoodsContract.ZeroGoodsView> implements ZeroGoodsContract.ZeroGoodsPresenter {

    private GrassGroupApi api;

    public ZeroGoodsPresenterImpl(ZeroGoodsContract.ZeroGoodsView view) {
        super(view);
        api = HttpClient2.create(GrassGroupApi.class);
    }

    @Override
    public void requestZeroGoodsRules() {
        api.getZeroGoodsRules().compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<List<String>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<String> strings) {
                        view.showRules(strings);
                    }

                    // Nothing to hide here, since this chain never calls showProgress.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestZeroGoodsList(boolean isRefresh,int page, int rows) {
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(rows));
        api.getZeroGoodsList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> {
                    // Refresh loads neither show nor hide progress; both lambdas capture the same
                    // flag, so the pair stays matched per call.
                    if(!isRefresh){
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<List<GrassGroupZeroGoodsEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<GrassGroupZeroGoodsEntity> list) {
                        // hasMore is true for a full page: rows 10 with 10 goods gives true, 6
                        // gives false, so a full final page costs one extra request.
                        view.showGoodsList(list,list.size()>=rows);
                    }

                    @Override
                    public void onComplete() {
                        if(!isRefresh){
                            view.hideProgress();
                        }
                    }
                });

    }

    @Override
    public void requestShareInfo() {
        // Fetches the same page-level share info as the detail presenter's requestPageShareInfo,
        // but delivers it through the view's share callback.
        api.getPageShareInfo().compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<PageShareEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(PageShareEntity entity) {
                        view.share(entity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void requestZeroGoodsDetailUrl(String goodsId) {
        // A goods id resolves to a target URL string; only a non-null URL reaches jumpToDetail,
        // and progress is hidden when the stream completes.
        api.getGoodsDetailUrl(goodsId).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<String>(view.getViewActivity()) {
                    @Override
                    public void onNext(String targetUrl) {
                        view.jumpToDetail(targetUrl);
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

}
