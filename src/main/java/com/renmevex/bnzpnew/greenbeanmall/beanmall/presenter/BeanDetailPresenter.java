/*
 * Loads one page of a user's green bean detail list and drives the view through loading, empty,
 * content and bad-network states. getBeanDetail turns the page number and size into a request map
 * and calls BeanApi. It then passes the reply through DefaultTransformer and the view's lifecycle
 * binding. Replies with no data are turned into an empty state before mapping. The remaining
 * entity goes to the view, and the progress indicator is hidden on either completion or error.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.BeanDetailContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanDetailEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class BeanDetailPresenter extends BasePresenter<BeanDetailContract.BeanDetailView> implements BeanDetailContract.BeanDetailPresenter {

    /**
     * One API proxy is created per presenter and reused by every getBeanDetail call.
     */
    private BeanApi beanDetailApi = HttpClient2.create(BeanApi.class);

    public BeanDetailPresenter(BeanDetailContract.BeanDetailView view) {
        super(view);
    }

    @Override
    public void getBeanDetail(final int pageNum, final int pageSize) {
        // Both values are sent as strings; for example pageNum 2 and pageSize 20 become
        // {"pageNum":"2","pageSize":"20"}.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(pageSize));
        beanDetailApi.getBeanDetail(requestParams)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only the first page shows the progress indicator
                        if (pageNum == 1) {
                            view.showProgress();
                        }
                    }
                })
                .filter(new Predicate<BaseResponse<GreenBeanDetailEntity>>() {
                    @Override
                    public boolean test(BaseResponse<GreenBeanDetailEntity> response) throws Exception {
                        // A reply whose data is null shows the empty state and is dropped here, so
                        // the map step below never unwraps null data; a null reply is dropped
                        // without any view call.
                        if (response != null && response.getData() == null) {
                            view.showEmpty();
                            return false;
                        }
                        return response != null;
                    }
                })
                .map(new Function<BaseResponse<GreenBeanDetailEntity>, GreenBeanDetailEntity>() {
                    @Override
                    public GreenBeanDetailEntity apply(BaseResponse<GreenBeanDetailEntity> response) throws Exception {
                        return response.getData();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the stream without onComplete, so the progress indicator
                        // must be hidden on this path too.
                        view.hideProgress();
                    }
                })
                .subscribe(new ToastObserver<GreenBeanDetailEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(GreenBeanDetailEntity data) {
                        if (data == null) {
                            view.showEmpty();
                        } else {
                            view.showDetail(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion hides the progress indicator after a shown detail.
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        // The superclass call runs first so ToastObserver's own bad-network
                        // handling still happens before the view switches to its bad-network
                        // state.
                        view.badNet();
                    }
                });
    }

}
