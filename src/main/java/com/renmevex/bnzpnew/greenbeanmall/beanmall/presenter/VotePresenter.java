/*
 * Drives the vote screen through five BeanApi requests: a paged vote list, the top three, a share
 * result, the bean balance and casting a vote. Each call sends its arguments as a string map and
 * applies DefaultTransformer and the view's lifecycle binding. Each shows progress on subscribe
 * and hides it in onComplete. The requests are independent, so overlapping calls each toggle the
 * same progress indicator. The balance request also reacts to response codes by routing to the
 * login page.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import android.app.Activity;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.VoteContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteTopBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.HashMap;
import java.util.Map;

public class VotePresenter extends BasePresenter<VoteContract.VoteView> implements VoteContract.VotePresenter {
    private BeanApi api = HttpClient2.create(BeanApi.class);

    public VotePresenter(VoteContract.VoteView view) {
        super(view);
    }

    @Override
    public void getVoteList(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // A null response is dropped. Null data is reported through showEmpty, and any other
        // payload is handed to showVoteList whole. Only this request maps a network failure to
        // showNoNet.
        api.getVoteList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(result -> result != null).subscribe(new ToastObserver<BaseResponse<HomePageVoteMode>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<HomePageVoteMode> result) {
        if (result.getData() == null) {
            view.showEmpty();
        } else {
            view.showVoteList(result.getData());
        }

    }

    @Override
    public void onBadNetError(Throwable e) {
        super.onBadNetError(e);
        view.showNoNet();
    }

    @Override
    public void onComplete() {
        view.hideProgress();
    }
});
    }

    @Override
    public void getVoteTop3() {
        HashMap<String, String> map = new HashMap<>();
        // There is no null-data filter before map. Under RxJava 2, a response whose getData() is
        // null ends the stream with a NullPointerException error, so showTop3 never receives null.
        api.getTop3(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(response -> response != null)
                .map(BaseResponse::getData).subscribe(new ToastObserver<VoteTopBean>(view.getViewActivity()) {
            @Override
            public void onNext(VoteTopBean result) {
                view.showTop3(result);
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getVoteShareBean(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(id));
        // This is the same share-result request as the history screen's, keyed by "type". Here,
        // though, it shows progress and hands the payload to showShareBean.
        api.getShareResult(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(result -> result != null && result.getData() != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<VoteShareMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(VoteShareMode result) {
                        view.showShareBean(result);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getBeanBanlance() {
        HashMap<String, String> map = new HashMap<>();
        api.getBeanBalance(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(result -> result != null)
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> result) {
                        // Only code 4000 updates the view, and the whole response is passed on.
                        // Code 4004 opens the "/me/login" route with request code 1, so the
                        // activity can react to the login result. Any other code is ignored
                        // without a message.
                        if (result.getCode() == 4000) {
                            view.showBeanBalance(result);
                        } else if (result.getCode() == 4004) {//未登录
                            // getViewActivity() is cast to Activity here, so the view must return
                            // an Activity instance or this line throws ClassCastException.
                            RouteNavigator.newInstance("/me/login").navigation((Activity) view.getViewActivity(), 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 投票
     */
    @Override
    public void gotoVote(String voteId, String betting, String optionId) {
        // All three values are put into the map as given, without checks on null or format.
        Map<String, String> map = new HashMap<>();
        map.put("voteId", voteId);
        map.put("betting", betting);
        map.put("optionId", optionId);
        api.goToVote(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .filter(result -> result != null)
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> result) {
                        // The raw response is forwarded whatever its code, so the view decides
                        // between success and failure.
                        view.showVoteResult(result);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
