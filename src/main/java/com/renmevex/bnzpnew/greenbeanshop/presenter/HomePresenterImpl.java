/*
 * Loads the home screen's sections, each with its own request built from the same chain: a ShopApi
 * call, a DefaultTransformer bound to the activity, the view's lifecycle binding, a start hook,
 * and a ToastObserver that hands the response data to that section's add method. getTimeLimitData
 * also opens and closes the refresh indicator. getOfficerData makes no request and passes fixed
 * labels straight to the view. The section methods do not depend on each other and can be called
 * in any order, and the view's counters decide when every section has finished.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.HomeContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeLimitEntity;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen presenter. Each section has its own request. doOnSubscribe counts the start and
 * onComplete or onError counts the finish, then calls displayData, so the view can tell when every started
 * request has finished.
 */
public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    public HomePresenterImpl(HomeContract.HomeView view) {
        super(view);
    }

    public void getData() {

    }

    @Override
    public void task() {
    }

    /**
     * One API instance per presenter, created when the presenter is constructed.
     */
    private ShopApi api = HttpClient2.create(ShopApi.class);

    @Override
    public void getTopBannerData() {
        api.getBannerList()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<List<JumpEntity>>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Counted at subscription, so a request that later fails is still counted.
                        // Example: if the banner, balance, welfare, flash sale and category
                        // requests all start, the start count reaches 5; after three succeed and
                        // two fail, the finish count is also 5 and displayData has run five times.
                        view.addNetCount();
                    }
                }).subscribe(new ToastObserver<BaseResponse<List<JumpEntity>>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<List<JumpEntity>> response) {
                // onNext only adds the item. For a single-response call onComplete follows, and
                // that is where counting and displayData happen.
                view.addTopBannerItem(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first; the finish is still counted
                // afterwards so that a failed section does not hold back the total.
                super.onError(e);
                view.addCompeletCount();
                view.displayData();
            }

            @Override
            public void onComplete() {
                // The count is updated before displayData, so the view sees this request as
                // finished. A failed request ends without onComplete and is counted as
                // complete in onError.
                view.addCompeletCount();
                view.displayData();
            }
        });
    }

    @Override
    public void getLoginBarData() {
        api.getBalance()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<ScoreEntity>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.addNetCount();
                    }
                }).subscribe(new ToastObserver<BaseResponse<ScoreEntity>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<ScoreEntity> response) {
                // Only the score reaches the view, so the response data must be non-null here or
                // onNext throws.
                view.addLoginBarItem(response.getData().getScore());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.addCompeletCount();
                view.displayData();
            }

            @Override
            public void onComplete() {
                view.addCompeletCount();
                view.displayData();
            }
        });
    }

    @Override
    public void getNewWelfareData() {
        api.getWelfareIndex()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<List<BaseGoodEntity>>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.addNetCount();
                    }
                }).subscribe(new ToastObserver<BaseResponse<List<BaseGoodEntity>>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<List<BaseGoodEntity>> response) {
                // The list of newcomer welfare goods is passed to the view unchanged.
                view.addNewcomerWelfareItem(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.addCompeletCount();
                view.displayData();
            }

            @Override
            public void onComplete() {
                view.addCompeletCount();
                view.displayData();
            }
        });
    }

    @Override
    public void getOfficerData() {
        // No network call is made. The loop builds the labels "0", "1", "2" and "3" for i from 0
        // to 3 and hands them over synchronously, so this section never adds to the start or
        // finish counts.
        List<String> number = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            number.add(String.valueOf(i));
        }
        view.addChiefExperienceOfficerItem(number);
    }

    @Override
    public void getTimeLimitData() {
        api.getFlashSaleIndex()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<TimeLimitEntity>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // startRefresh shares the subscribe hook with the start count, so the
                        // indicator opens as this request starts; no other section touches the
                        // indicator.
                        view.startRefresh();
                        view.addNetCount();
                    }
                }).subscribe(new ToastObserver<BaseResponse<TimeLimitEntity>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<TimeLimitEntity> response) {
                view.addTimeLimitSupriceItem(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Closed before counting, so the indicator is already down when displayData runs
                // after a failure.
                view.closeRefresh();
                view.addCompeletCount();
                view.displayData();
            }

            @Override
            public void onComplete() {
                // closeRefresh runs on completion. After an error the indicator is closed
                // in onError.
                view.closeRefresh();
                view.addCompeletCount();
                view.displayData();
            }
        });
    }

    @Override
    public void getProductData() {
        // Loads the category list for the product section, using the same counting pattern as the
        // other requests.
        api.getGoodCategory()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<List<GoodCategoryEntity>>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.addNetCount();
                    }
                }).subscribe(new ToastObserver<BaseResponse<List<GoodCategoryEntity>>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<List<GoodCategoryEntity>> response) {
                // The categories are passed to the view as received; the finish is counted later,
                // in onComplete.
                view.addProductListItem(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.addCompeletCount();
                view.displayData();
            }

            @Override
            public void onComplete() {
                view.addCompeletCount();
                view.displayData();
            }
        });
    }
}
