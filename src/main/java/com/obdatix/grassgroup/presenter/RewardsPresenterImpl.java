/*
 * Loads pages of reward records and the settlement help entity for the rewards view. The reward
 * list sends page and rows as strings, skips progress for refresh loads and reports hasMore when a
 * page is full; the help request shows progress on subscribe and hides it on completion. Both
 * filter out null responses and null data before calling the view.
 */
package com.obdatix.grassgroup.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.grassgroup.contract.RewardsContract;
import com.obdatix.grassgroup.api.GrassGroupApi;
import com.obdatix.grassgroup.entity.GrassGroupRewardsEntity;
import com.obdatix.grassgroup.entity.GrassGroupUrlEntity;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardsPresenterImpl extends BasePresenter<RewardsContract.RewardsView> implements RewardsContract.RewardsPresenter {

    private GrassGroupApi api;

    public RewardsPresenterImpl(RewardsContract.RewardsView view) {
        super(view);
        api = HttpClient2.create(GrassGroupApi.class);
    }

    @Override
    public void requestRewardsList(boolean isRefresh,int page, int rows) {
        // Values go into the map as decimal strings, e.g. page 2 becomes "2".
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(rows));
        api.getRewardsList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> {
                    // showProgress and hideProgress are both gated on isRefresh, so a refresh
                    // never toggles the progress indicator here.
                    if(!isRefresh){
                       view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<List<GrassGroupRewardsEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<GrassGroupRewardsEntity> list) {
                        // A full page means more may follow: rows 20 with 20 records gives true,
                        // with 15 gives false.
                        view.showIncomeList(list,list.size()>=rows);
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
    public void requestSettleHelpHtml() {
        // Unlike the list request, this one subscribes with BaseObserver; the view only sees
        // non-null GrassGroupUrlEntity values.
        api.getSettleHelpHtml().compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response!=null && response.getData()!=null)
                .map(BaseResponse::getData)
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                })
                .subscribe(new BaseObserver<GrassGroupUrlEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(GrassGroupUrlEntity entity) {
                        view.handleSettleHelpHtml(entity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
