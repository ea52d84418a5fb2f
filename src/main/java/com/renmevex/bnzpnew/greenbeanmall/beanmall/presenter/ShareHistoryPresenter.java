/*
 * Backs the vote history screen with two independent requests: one share result keyed by a type
 * number, and a paged history list. Both send string-valued query maps through the shared BeanApi.
 * Both pass the stream through DefaultTransformer and the view's lifecycle binding. Only the
 * history request drives progress, empty and no-network states. The share request reports nothing
 * to the view unless it gets a non-null payload.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.VoteHistoryContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ShareHistoryPresenter extends BasePresenter<VoteHistoryContract.VoteHistoryView> implements VoteHistoryContract.VoteHistoryPresenter {
    /**
     * One BeanApi proxy per presenter, shared by both requests.
     */
    private BeanApi api = HttpClient2.create(BeanApi.class);

    public ShareHistoryPresenter(VoteHistoryContract.VoteHistoryView view) {
        super(view);
    }

    @Override
    public void getShareBean(int id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as its decimal string under "type"; for example, id 3 becomes "type"="3".
        map.put("type", String.valueOf(id));
        // No progress indicator is used here. A null response or null data is filtered out, and
        // then the view is never called, because onComplete below does nothing.
        api.getShareResult(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .filter(result -> result != null && result.getData() != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<VoteShareMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(VoteShareMode result) {
                        view.showSharebean(result);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getHistoryData(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        // Both paging values go as decimal strings, for example pageNum 2 and pageSize 20 become
        // "2" and "20".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        api.getVoteHistoryList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(this.view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // Only the first page shows the full progress indicator, so loading later
                    // pages does not cover the list already on screen. onComplete still calls
                    // hideProgress for every page.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                .filter(result -> result != null)
                .subscribe(new ToastObserver<BaseResponse<HomePageVoteMode>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<HomePageVoteMode> result) {
                        // The empty state is chosen for any page, not just the first, whenever
                        // data is null or its results collection is empty. A later page with no
                        // results therefore also calls showEmptyView.
                        if (result.getData() == null || CollectionUtil.isEmpty(result.getData().getResults())) {
                            view.showEmptyView();
                        } else {
                            view.showData(result.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        // After the parent handling, the view shows its no-network state. This
                        // view method is noNet, not badNet.
                        super.onBadNetError(e);
                        view.noNet();
                    }
                });
    }
}
