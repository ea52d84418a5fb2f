/*
 * Fetches one page of mood records for a single clock-in entry, identified by cardPunchId, and
 * passes the result to the view. It follows the same chain as the cards presenter:
 * DefaultTransformer, then the view's lifecycle binding, a progress indicator on subscribe, and a
 * ToastObserver that binds the data and hides progress on completion. Unlike the cards presenter,
 * it shows progress on every page.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.contract.MoodRecordContract;
import com.renmevex.bnzpnew.clockIn.entity.MoodRecordEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MoodRecordPresenter extends BasePresenter<MoodRecordContract.MoodRecordViewContract> implements MoodRecordContract.MoodRecordPresenterContract {

    public MoodRecordPresenter(MoodRecordContract.MoodRecordViewContract view) {
        super(view);
    }

    @Override
    public void getData(int cardPunchId, int start, int limit) {
        Map<String, String> params = new HashMap<>();
        // The three values are sent as strings. pageNum carries start, so start is a page number,
        // not an item offset.
        params.put("cardPunchId", String.valueOf(cardPunchId));
        params.put("pageSize", String.valueOf(limit));
        params.put("pageNum", String.valueOf(start));
        HttpClient2.create(ClockInApi.class).getMoodRecord(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on subscription, before the request's response arrives, and on
                        // every call whatever the page number.
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<MoodRecordEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<MoodRecordEntity> moodRecordEntityBaseResponse) {
                        // The whole response body goes to the view as one entity and not as a
                        // list, so any paging details inside it are for the view to read.
                        view.bindData2View(moodRecordEntityBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {
                        // Completion comes after the single response has been delivered, so the
                        // indicator closes only once the view has its data.
                        view.hideProgress();
                    }
                });
    }

}
