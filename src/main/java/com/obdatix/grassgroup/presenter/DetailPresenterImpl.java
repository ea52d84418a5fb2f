/*
 * Loads goods-detail data for the detail view through the GrassGroupApi client built in the
 * constructor. Each request composes the same chain: a DefaultTransformer constructed with the
 * view's activity, the view's lifecycle binding, showProgress on subscribe, and a ToastObserver
 * whose onNext hands the result to a view callback and whose onComplete hides progress.
 * getDetailData inspects the full response and its status code; the other three filter out null
 * responses and null data and pass only the unwrapped data on.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.contract.DetailContract;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class DetailPresenterImpl extends BasePresenter<DetailContract.DetailView> implements DetailContract.DetailPresenter {

    private GrassGroupApi api;

    /**
     * The api client is created once per presenter and shared by all four requests.
     */
    public DetailPresenterImpl(DetailContract.DetailView view) {
        super(view);
        api = HttpClient2.create(GrassGroupApi.class);
    }

    @Override
    public void getDetailData(String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("itemId",itemId);
        // The raw BaseResponse reaches onNext unfiltered, so the null check and code test below
        // are the only guards; the data itself may still be null when the code matches.
        api.getGoodsDetail(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<GrassGroupGoodsEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<GrassGroupGoodsEntity> response) {
                        if(response!=null){
                            // 4000 is the success code
                            if(response.getCode()!= 4000){
                                // A non-success code shows the server message as a short toast and
                                // leaves the view untouched.
                                ToastUtils.showShortStr(response.getMsg());
                            }else{
                                GrassGroupGoodsEntity entity = response.getData();
                                view.showDetail(entity);
                            }
                        }
                    }

                    // Progress is hidden on completion whether or not showDetail ran.
                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    @Override
    public void getShareResult(String id){
        // Filtering drops a null response or null data, so showShareResult never receives null; in
        // that case the view gets no callback, and onComplete still hides the progress once the
        // stream completes.
        api.getShareInfo(id).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<GrassGroupShareEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(GrassGroupShareEntity entity) {
                        view.showShareResult(entity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void requestPageShareInfo() {
        // Built as a local Observable and then subscribed, with the same null filter and unwrap as
        // getShareResult; showPageShare receives the PageShareEntity.
        Observable<PageShareEntity> observable = api.getPageShareInfo().compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData());

        observable.doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<PageShareEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(PageShareEntity entity) {
                        view.showPageShare(entity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void requestZeroGoodsDetailUrl(String goodsId) {
        // The response data is a plain String URL handed to jumpToDetail; a null URL is dropped by
        // the filter, so no jump is requested.
        api.getGoodsDetailUrl(goodsId).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(response -> response.getData())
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
