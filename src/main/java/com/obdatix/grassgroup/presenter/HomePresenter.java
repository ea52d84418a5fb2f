/*
 * Loads the four data sets of the home page through GrassGroupApi and hands each result to a
 * HomeView method. Every request uses the same RxJava chain. The chain applies DefaultTransformer
 * built from the view's activity, binds to the view lifecycle so it can be ended with the screen,
 * unwraps the BaseResponse, and delivers the unwrapped data in onNext. The home info request alone
 * shows a progress view and ends the refresh state. The banner uses a BaseObserver, while the
 * other three use a ToastObserver.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.contract.HomeContract;
import com.obdatix.grassgroup.entity.GrassGroupBannerEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeCategoryEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeEntity;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsWrapperEntity;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Created once per presenter through HttpClient2 and shared by all four requests.
     */
    private GrassGroupApi api = HttpClient2.create(GrassGroupApi.class);

    public HomePresenter(HomeContract.HomeView view) {
        super(view);
    }

    @Override
    public void requestBanner() {
        api.getHomeBanner()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<GrassGroupBannerEntity>>() {
                    @Override
                    public boolean test(BaseResponse<GrassGroupBannerEntity> response) throws Exception {
                        // A response that fails this test is dropped: onNext never runs, but the
                        // stream still completes normally.
                        return response != null && response.getData() != null;
                    }
                })
                .map(new Function<BaseResponse<GrassGroupBannerEntity>, GrassGroupBannerEntity>() {
                    @Override
                    public GrassGroupBannerEntity apply(BaseResponse<GrassGroupBannerEntity> response) throws Exception {
                        return response.getData();
                    }
                })
                .subscribe(new BaseObserver<GrassGroupBannerEntity>(view.getViewActivity()) {
                    // The banner needs no extra work on completion.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GrassGroupBannerEntity entity) {
                        view.showBanner(entity);
                    }
                });
    }


    @Override
    public void requestHomeInfo(final boolean isRefresh) {
        api.getHomeInfo()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<GrassGroupHomeEntity>>() {
                    @Override
                    public boolean test(BaseResponse<GrassGroupHomeEntity> response) throws Exception {
                        return response != null && response.getData() != null;
                    }
                })
                .map(new Function<BaseResponse<GrassGroupHomeEntity>, GrassGroupHomeEntity>() {
                    @Override
                    public GrassGroupHomeEntity apply(BaseResponse<GrassGroupHomeEntity> response) throws Exception {
                        return response.getData();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!isRefresh) {
                            view.showProgress();
                        }
                    }
                })
                .subscribe(new ToastObserver<GrassGroupHomeEntity>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            view.hideProgress();
                        }
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onNext(GrassGroupHomeEntity entity) {
                        view.showHomeInfo(entity);
                    }
                });
    }

    @Override
    public void requestCategoryList(boolean isRefresh) {
        api.getHomeCategoryList()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<List<GrassGroupHomeCategoryEntity>>>() {
                    @Override
                    public boolean test(BaseResponse<List<GrassGroupHomeCategoryEntity>> response) throws Exception {
                        // Only the response object and its data list are checked for null; an
                        // empty list still passes through.
                        return response != null && response.getData() != null;
                    }
                })
                .map(new Function<BaseResponse<List<GrassGroupHomeCategoryEntity>>, List<GrassGroupHomeCategoryEntity>>() {
                    @Override
                    public List<GrassGroupHomeCategoryEntity> apply(BaseResponse<List<GrassGroupHomeCategoryEntity>> response) throws Exception {
                        return response.getData();
                    }
                })
                .subscribe(new ToastObserver<List<GrassGroupHomeCategoryEntity>>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(List<GrassGroupHomeCategoryEntity> entities) {
                        view.showCategoryList(entities);
                    }
                });
    }

    @Override
    public void requestZeroGoodsList() {
        api.getZeroGoods()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<GrassGroupZeroGoodsWrapperEntity>>() {
                    @Override
                    public boolean test(BaseResponse<GrassGroupZeroGoodsWrapperEntity> response) throws Exception {
                        // This filter checks only that the response object exists.
                        return response != null;
                    }
                })
                .map(new Function<BaseResponse<GrassGroupZeroGoodsWrapperEntity>, GrassGroupZeroGoodsWrapperEntity>() {
                    @Override
                    public GrassGroupZeroGoodsWrapperEntity apply(BaseResponse<GrassGroupZeroGoodsWrapperEntity> response) throws Exception {
                        return response.getData();
                    }
                })
                .subscribe(new ToastObserver<GrassGroupZeroGoodsWrapperEntity>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GrassGroupZeroGoodsWrapperEntity zeroGoodsWrapperEntity) {
                        view.showZeroGoodsList(zeroGoodsWrapperEntity);
                    }
                });
    }

}
