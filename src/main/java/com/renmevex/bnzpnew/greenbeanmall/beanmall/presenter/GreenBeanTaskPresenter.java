/*
 * Loads the green-bean task data for a view and exposes a reward-display request that callers
 * subscribe to themselves. Both requests send an empty parameter map through the shared BeanApi.
 * Both run through DefaultTransformer and the view's lifecycle binding before their payload is
 * unwrapped. getBeanTask drives the view's progress, empty, content and bad-network states on its
 * own. requestRewardShow leaves all view updates to the caller.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.BeanTaskContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.RewardShowEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.HashMap;

public class GreenBeanTaskPresenter extends BasePresenter<BeanTaskContract.BeanTaskView> implements BeanTaskContract.BeanTaskPresenter {
    /**
     * Each presenter instance builds its own BeanApi proxy, and every request in this class goes
     * through it.
     */
    private BeanApi api = HttpClient2.create(BeanApi.class);

    public GreenBeanTaskPresenter(BeanTaskContract.BeanTaskView view) {
        super(view);
    }

    @Override
    public void getBeanTask() {
        HashMap<String, String> map = new HashMap<>();
        // Progress is shown on subscribe and hidden only in onComplete. A filtered-out response
        // still completes the stream, so the spinner is dismissed even when nothing reaches
        // onNext.
        api.getBeanTask(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(response -> response != null)
                .filter(response -> {
                    // A response with null data switches the view to its empty state here and is
                    // then dropped, so map below only ever unwraps a non-null payload.
                    if (response.getData() == null) {
                        view.showEmptyView();
                    }
                    return response.getData() != null;
                })
                .map(BaseResponse::getData).subscribe(new ToastObserver<GreenBeanTaskEntity>(view.getViewActivity()) {
            @Override
            public void onNext(GreenBeanTaskEntity result) {
                if (result == null) {
                    view.showEmptyView();
                } else {
                    view.showBeanTask(result);
                }
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }

            @Override
            public void onBadNetError(Throwable e) {
                // The parent handler runs first and the view's bad-network state is shown after
                // it. No hideProgress call is made on this path.
                super.onBadNetError(e);
                view.badNet();
            }
        });
    }

    @Override
    public Observable<RewardShowEntity> requestRewardShow() {
        HashMap<String, String> map = new HashMap<>();
        // Nothing is requested until the returned Observable is subscribed. Because this is RxJava
        // 2, a response whose getData() is null makes map emit a NullPointerException error rather
        // than a null item.
        return api.rewardShow(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .map((data)->{
                    return data.getData();
                });
    }
}
