/*
 * Fetches goods pages for the goods-list view, either by category or by title search, plus share
 * info for one item. Both list requests send page and rows as strings in a query map and report
 * isLast by comparing the page size with rows; all three chains share the same transformer,
 * lifecycle binding, progress on subscribe, null filtering and a ToastObserver that hides progress
 * on completion.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.contract.GoodsListContract;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListPresenterImpl extends BasePresenter<GoodsListContract.GoodsListView> implements GoodsListContract.GoodsListPresenter {

    private GrassGroupApi api;

    public GoodsListPresenterImpl(GoodsListContract.GoodsListView view) {
        super(view);
        api = HttpClient2.create(GrassGroupApi.class);
    }

    @Override
    public void requestGoodsList(String category, int page, int rows) {
        // page and rows are sent as decimal strings because the map's values are String; a null
        // category is stored as a null value.
        Map<String,String> map = new HashMap<>();
        map.put("category",category);
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(rows));
        // rows is captured by onNext, so the value passed to this call decides isLast.
        api.getHomeCategoryGoodsList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<List<GrassGroupGoodsEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<GrassGroupGoodsEntity> entities) {
                        // isLast is true when the page came back shorter than requested: rows 20
                        // and 12 items gives true, while exactly 20 items gives false, so one more
                        // request may return an empty page that then reports isLast.
                        view.showGoodsList(entities,entities.size()<rows);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void requestSearchGoodsList(String title,int page,int rows) {
        Map<String,String> map = new HashMap<>();
        map.put("title",title);
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(rows));
        // Same paging and isLast rule as requestGoodsList, keyed by title instead of category.
        api.searchGoodsList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<List<GrassGroupGoodsEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<GrassGroupGoodsEntity> entities) {
                        view.showGoodsList(entities,entities.size()<rows);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void requestShareInfo(String id) {
        // Null responses or null data are filtered out, so share never receives null; the view
        // then gets no share call while onComplete still hides progress.
        api.getShareInfo(id).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                })
                .subscribe(new ToastObserver<GrassGroupShareEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(GrassGroupShareEntity entity) {
                        view.share(entity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

}
