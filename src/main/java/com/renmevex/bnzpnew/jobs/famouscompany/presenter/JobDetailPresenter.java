/*
 * Backs a part-time job detail screen: it loads the job detail and recommended jobs, toggles the
 * favorite state and runs a timed notice. Each request passes through DefaultTransformer and the
 * view lifecycle binding, and results come back through View2 callbacks. collect keeps the view
 * and the passed WorkDetailEntity in step, so that entity's favorite flag and id decide whether
 * the next tap adds or deletes. noticeTimer records two Disposables, and destroy disposes them to
 * stop any pending show or hide step when the screen goes away.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.JobDetailContract;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobDetailPresenter extends BasePresenter<JobDetailContract.View2> implements JobDetailContract.Presenter {

    /**
     * Set when the outer timer in noticeTimer subscribes; disposing it stops the pending show
     * step.
     */
    private Disposable showNoticeDisposable;
    /**
     * Set only after the notice has been shown and the hide timer has started, so it stays null
     * until then.
     */
    private Disposable hideNoticeDisposable;
    /**
     * Milliseconds before the notice appears; noticeHideDelayMs is how long it stays. The notice
     * is therefore visible from about 5 s to about 8 s after noticeTimer is called.
     */
    private static final int noticeShowDelayMs = 5000;
    private static final int noticeHideDelayMs = 3000;


    public JobDetailPresenter(JobDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void getDetail(long partJobId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("partJobId", String.valueOf(partJobId));
        HttpClient2.create(JobApplyApiService.class)
                .getPartJobDetail(parameter)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress shows on every detail load and is hidden only in onComplete.
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<WorkDetailEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<WorkDetailEntity> baseHttpResult) {
                        view.showData(baseHttpResult.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getRecommendJob(long partJobId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("partJobId", String.valueOf(partJobId));
        HttpClient2.create(JobApplyApiService.class)
                .getRecommendJob(parameter)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<List<RecommendWorkEntity>>>() {
                    @Override
                    public boolean test(BaseResponse<List<RecommendWorkEntity>> listBaseResponse) throws Exception {
                        // Only responses with a non-empty list pass. Null or empty data is
                        // dropped, so the stream completes without calling showRecommendJob and
                        // the view keeps its current state.
                        return listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0;
                    }
                })
                .map(new Function<BaseResponse<List<RecommendWorkEntity>>, List<RecommendWorkEntity>>() {
                    @Override
                    public List<RecommendWorkEntity> apply(BaseResponse<List<RecommendWorkEntity>> listBaseResponse) throws Exception {
                        // Data is non-null and non-empty here because the filter above let only
                        // such responses through.
                        return listBaseResponse.getData();
                    }
                })
                .subscribe(new ToastObserver<List<RecommendWorkEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<RecommendWorkEntity> data) {
                        view.showRecommendJob(data);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void destroy() {
        // Each disposable is checked separately because either may be null. The timer may never
        // have started, or the show step may not have fired yet, which leaves hideNoticeDisposable
        // unset.
        if (showNoticeDisposable != null) {
            showNoticeDisposable.dispose();
        }
        if (hideNoticeDisposable != null) {
            hideNoticeDisposable.dispose();
        }
    }

    @Override
    public void collect(final WorkDetailEntity partJobEntity, long partJobId) {
        final Context context = view.getViewActivity();
        // A logged-out user gets a toast and is routed to the login page; no request is sent.
        if (LogoutChecker.isLogout(context)) {
            view.showToast(context.getString(R.string.should_login));
            RouteNavigator.newInstance("/me/login").navigation(context);
        } else if (partJobEntity.isHasFavorite()) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("partJobFavoriteId", String.valueOf(partJobEntity.getPartJobFavoriteId()));
            HttpClient2.create(JobApplyApiService.class)
                    .favoriteDelete(parameter)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.bindToLifecycle())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .subscribe(new ToastObserver<BaseResponse>(context) {
                        @Override
                        public void onNext(BaseResponse baseHttpResult) {
                            // The view and the entity change only when the server reports success;
                            // a failed delete leaves the item shown as a favorite.
                            if (baseHttpResult != null && baseHttpResult.getSuccess()) {
                                ToastUtil.showCustomizeToast(context, baseHttpResult.getMsg());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("refreshNum", true);
                                // Receivers of the UPDATE_ME_FRAGMENT_DATA action get refreshNum
                                // set to true.
                                BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                view.setCollection(false);
                                // Clearing the flag makes the next collect call take the add
                                // branch.
                                partJobEntity.setHasFavorite(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    });
        } else {
            // The statistics event is logged only for adds, before the request is sent, so it is
            // recorded even if the add then fails.
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070001", partJobId);
            Map<String, String> parameter = new HashMap<>();
            parameter.put("type", "PART_JOB");
            parameter.put("businessId", String.valueOf(partJobId));
            HttpClient2.create(JobApplyApiService.class)
                    .favoriteAdd(parameter)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.bindToLifecycle())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .subscribe(new ToastObserver<BaseResponse<String>>(context) {
                        @Override
                        public void onNext(BaseResponse<String> baseHttpResult) {
                            if (baseHttpResult != null && baseHttpResult.getSuccess()) {
                                ToastUtil.showCustomizeToast(context, baseHttpResult.getMsg());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("refreshNum", true);
                                BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                // The server returns the new favorite id as a string, which is
                                // parsed and stored so a later delete can send it; for example,
                                // "123" becomes 123. If the value is not numeric, parseInt throws
                                // before the view and the flag are updated.
                                partJobEntity.setPartJobFavoriteId(Integer.parseInt(baseHttpResult.getData()));
                                view.setCollection(true);
                                partJobEntity.setHasFavorite(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    });
        }
    }

    // Shows the notice after a delay, then hides it again after a second delay.
    @SuppressLint("CheckResult")
    @Override
    public void noticeTimer() {
        // The delay comes from Thread.sleep inside map, running on the io scheduler; the emitted
        // value itself is ignored.
        Observable.just("")
                .map(s -> {
                    Thread.sleep(noticeShowDelayMs);
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that destroy can cancel the timer before the notice appears.
                        showNoticeDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        view.showNotice();
                        // The hide timer starts only after showNotice, so its 3 s are counted from
                        // the moment the notice appears.
                        Observable.just("")
                                .map(value -> {
                                    Thread.sleep(noticeHideDelayMs);
                                    return "";
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindToLifecycle())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Stored so that destroy can also cancel a pending hide.
                                        hideNoticeDisposable = d;
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        view.hideNoticePop();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
