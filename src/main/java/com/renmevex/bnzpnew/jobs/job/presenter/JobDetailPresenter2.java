/*
 * Drives a job detail screen: toggling a job's favorite state, loading recommended jobs, a
 * flash-focus call and a timed notice popup. Each network call creates the job-apply service
 * through HttpClient2 and reports results to the view through observers. collect keeps the view's
 * favorite icon and the WorkDetailEntity in step, and stores the server's favorite id so that a
 * later tap can delete it. noticeTimer chains two delays and keeps their Disposables in fields
 * that destroy cancels, so destroy should be called when the screen goes away.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.JobDetailContract;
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
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T lets subclasses bind to a narrower view type that extends JobDetailView while reusing these
 * calls.
 */
public class JobDetailPresenter2<T extends JobDetailContract.JobDetailView> extends BasePresenter<T> implements JobDetailContract.JobDetailPresenter {
    /**
     * Delay in milliseconds between calling noticeTimer and showing the notice.
     */
    private static final int NOTICE_DELAY_MS = 5_000;
    /**
     * Delay in milliseconds between showing the notice and hiding it, so the notice goes away
     * about 8 seconds after noticeTimer is called.
     */
    private static final int NOTICE_HIDE_DELAY_MS = 3_000;
    /**
     * Set in onSubscribe of the two timer chains and null until noticeTimer runs, which is why
     * destroy checks them.
     */
    private Disposable noticeDisposable;
    private Disposable hideNoticeDisposable;

    public JobDetailPresenter2(T view) {
        super(view);
    }

    @Override
    public void getApplyValidateState() {
    }


    @Override
    public void jobFlashFocus() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map, runs on the io scheduler, is observed on the main thread,
        // and ignores the result.
        HttpClient2.create(JobApplyApiService.class).jobFlashFocus(map)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BaseResponse<Object>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> objectBaseResponse) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void task() {

    }

    @Override
    public void collect(final WorkDetailEntity entity, long partJobId) {
        // The same context serves the login check, toasts, routing and the broadcast below.
        final Context context = view.getViewActivity();
        /* 如果未登录，提示需要登录 */
        if (LogoutChecker.isLogout(context)) {
            view.showToast(context.getString(R.string.should_login));
            // No favorite request is made on this path, and the entity and icon stay as they are.
            RouteNavigator.newInstance("/me/login").navigation(context);
        } else {
            // The entity's flag picks the direction: true deletes by the stored favorite id, false
            // adds a favorite for partJobId.
            if (entity.isHasFavorite()) {
                Map<String, String> map = new HashMap<>();
                map.put("partJobFavoriteId", String.valueOf(entity.getPartJobFavoriteId()));

                HttpClient2.create(JobApplyApiService.class).favoriteDelete(map)
                        .compose(new DefaultTransformer<>(view.getViewActivity()))
                        .compose(view.bindToLifecycle())
                        .doOnSubscribe(o -> view.showProgress())
                        .subscribe(new ToastObserver<BaseResponse>(context) {
                            @Override
                            public void onNext(BaseResponse response) {
                                // State flips only on a successful response; otherwise the entity
                                // keeps hasFavorite true, so the next tap tries the delete again.
                                if (response != null && response.getSuccess()) {
                                    ToastUtil.showCustomizeToast(context, response.getMsg());
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("refreshNum", true);
                                    // Broadcasts refreshNum=true under UPDATE_ME_FRAGMENT_DATA so
                                    // that a listening screen can refresh its favorite data.
                                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                    view.setCollection(false);
                                    entity.setHasFavorite(false);
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        });
            } else {
                // The statistic is recorded before the request, so it counts taps even when the
                // add fails.
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070001", partJobId);
                Map<String, String> map = new HashMap<>();
                map.put("type", "PART_JOB");
                map.put("businessId", String.valueOf(partJobId));

                HttpClient2.create(JobApplyApiService.class).favoriteAdd(map)
                        .compose(new DefaultTransformer<>(view.getViewActivity()))
                        .compose(view.bindToLifecycle())
                        .doOnSubscribe(o -> view.showProgress())
                        .subscribe(new ToastObserver<BaseResponse<String>>(context) {
                            @Override
                            public void onNext(BaseResponse<String> response) {
                                if (response != null && response.getSuccess()) {
                                    ToastUtil.showCustomizeToast(context, response.getMsg());
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("refreshNum", true);
                                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                    // The add response carries the new favorite id as a string,
                                    // and storing it lets the next collect call delete this
                                    // favorite; a value that is not a decimal int makes
                                    // Integer.parseInt throw NumberFormatException before the icon
                                    // and flag change.
                                    entity.setPartJobFavoriteId(Integer.parseInt(response.getData()));
                                    view.setCollection(true);
                                    entity.setHasFavorite(true);
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        });
            }
        }
    }


    @Override
    public void getRecommendJob(String partJobId) {
        Map<String, String> map = new HashMap<>();
        map.put("partJobId", partJobId);
        HttpClient2.create(JobApplyApiService.class).getRecommendJob(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<List<RecommendWorkEntity>>>() {
                    @Override
                    public boolean test(BaseResponse<List<RecommendWorkEntity>> response) throws Exception {
                        // Missing or empty lists are dropped, so showRecommendJob is only called
                        // with at least one job, and the view gets no call at all otherwise.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Function<BaseResponse<List<RecommendWorkEntity>>, List<RecommendWorkEntity>>() {
                    @Override
                    public List<RecommendWorkEntity> apply(BaseResponse<List<RecommendWorkEntity>> listBaseResponse) throws Exception {
                        // Unwraps the list so the observer receives it directly.
                        return listBaseResponse.getData();
                    }
                })
                .subscribe(new ToastObserver<List<RecommendWorkEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<RecommendWorkEntity> list) {
                        view.showRecommendJob(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void destroy() {
        // Each field stays null until its timer chain subscribes; for example, calling destroy
        // before noticeTimer disposes nothing.
        if (noticeDisposable != null) {
            noticeDisposable.dispose();
        }
        if (hideNoticeDisposable != null) {
            hideNoticeDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void noticeTimer() {
        // The wait is a Thread.sleep inside map on the io scheduler, so it blocks an io thread,
        // not the main thread, for 5 seconds; the emitted value itself carries nothing.
        Observable.just("").map(value -> {
            Thread.sleep(NOTICE_DELAY_MS);
            return "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        noticeDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // The hide timer starts only after the notice is shown, so the two delays
                        // add up.
                        view.showNotice();
                        Observable.just("").map(value -> {
                            Thread.sleep(NOTICE_HIDE_DELAY_MS);
                            return "";
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindToLifecycle())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // A second noticeTimer call replaces both stored
                                        // Disposables, so destroy then cancels only the latest
                                        // chain.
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

                    // Errors are dropped, so on failure the notice is simply not shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
