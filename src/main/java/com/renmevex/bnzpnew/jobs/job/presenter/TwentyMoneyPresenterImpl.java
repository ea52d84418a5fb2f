/*
 * Loads pages of a quality job list from the recommend API and tells the view to refresh, append,
 * stop loading, or show an empty or error state. It does not use DefaultTransformer: it sets the
 * io and main-thread schedulers itself and unwraps the raw Retrofit response with Response::body.
 * The list type sent is always 1.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.homepage.api.RecommendApi;
import com.renmevex.bnzpnew.jobs.homepage.entity.TwentyMoneyEntity;
import com.renmevex.bnzpnew.jobs.job.contract.QualityListContract;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class TwentyMoneyPresenterImpl extends BasePresenter<QualityListContract.View2> implements QualityListContract.Presenter {
    /**
     * Sent as the type parameter; nothing in this class changes it.
     */
    private int type = 1;

    public TwentyMoneyPresenterImpl(QualityListContract.View2 view) {
        super(view);
    }

    @Override
    public void getTodayQualityList(int pageNum, int pageSize) {
        RecommendApi api = HttpClient2.create(RecommendApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        // A null body makes map fail under RxJava 2. That reaches onError, and the view gets
        // onDataError.
        api.todayQualityList(map)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Response::body)
                .subscribe(new BaseObserver<BaseResponse<TwentyMoneyEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TwentyMoneyEntity> response) {
                        // A response without data is treated as an error rather than an empty
                        // page.
                        if(response == null || response.getData() == null){
                            view.onDataError();
                            return;
                        }
                        TwentyMoneyEntity data = response.getData();
                        // pageNum 1 is a refresh, and a null location list there shows the empty
                        // state. On later pages a null or empty list ends loading, e.g. page 3
                        // with zero items calls onLoadFinish.
                        if (pageNum == 1) {
                            if (data == null || data.getRecourceLocations() == null ||
                                    data.getRecourceLocations() == null) {
                                view.onDataNull();
                            } else {
                                view.onRefresh(data);
                            }
                        } else {
                            if (data == null || data.getRecourceLocations() == null ||
                                    data.getRecourceLocations().isEmpty()) {
                                view.onLoadFinish();
                            } else {
                                view.onLoadMore(data);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors end in the same error state as a missing payload.
                        super.onError(e);
                        view.onDataError();
                    }
                });
    }
}
