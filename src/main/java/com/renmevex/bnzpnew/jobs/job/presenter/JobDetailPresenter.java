/*
 * Handles the job detail screen's favorite toggle, its paged diary list and a floating notice
 * check, each as a network request whose reply updates the view. collect first checks login. It
 * then either deletes the favorite by its stored favorite id or adds one by the job id, and keeps
 * the passed WorkDetailEntity's favorite flag and id in step with the view. fetchDiaryList resets
 * the shared page counter to zero and fetchMoreDiaryList continues from it, so the first call must
 * come before load-more. Both advance pageNum and update hasMore only on a successful reply that
 * carries data.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.content.Context;
import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.WorkDetailContract;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemListResp;
import com.renmevex.bnzpnew.jobs.job.entity.FloatStateResp;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class JobDetailPresenter extends BasePresenter<WorkDetailContract.View2> implements WorkDetailContract.Presenter {

    /**
     * Page size sent with every diary request; whether another page is fetched depends on the
     * server's hasNext flag, not on this size.
     */
    private static final int PAGE_SIZE = 10;

        /**
         * Starts true so the first load-more call may send a request; after each successful page
         * it is replaced by the server's hasNext, and fetchMoreDiaryList checks it before
         * requesting.
         */
        private boolean hasMore = true;

    /**
     * Index of the next diary page to request, counted from 0. fetchDiaryList resets it and each
     * successful page with data increments it: after page 0 loads it is 1, so the next load-more
     * asks for page 1.
     */
    private int pageNum;

    public JobDetailPresenter(WorkDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void fetchDetail() {
    }

    /**
     * 职位收藏动作/取消收藏
     */
    @Override
    public void collect(WorkDetailEntity workDetail, long partJobId) {
        final Context context = view.getViewActivity();
        // When logged out, a prompt is shown and the login route is opened, and no favorite
        // request is sent.
        if (LogoutChecker.isLogout(context)) {
            view.showToast(context.getString(R.string.should_login));
            RouteNavigator.newInstance("/me/login").navigation(context);
            return;
        }
        // The entity's flag picks the direction. A favorite is deleted by its own favorite id, not
        // by the job id, which is why the add branch stores the id the server returns.
        if (workDetail.isHasFavorite()) {
            Map<String, String> map = new HashMap<>();
            map.put("partJobFavoriteId", String.valueOf(workDetail.getPartJobFavoriteId()));
            // The progress indicator is shown on subscribe and hidden in onComplete.
            HttpClient2.create(JobApplyApiService.class).favoriteDelete(map)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.<BaseResponse>bindToLifecycle())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .subscribe(new ToastObserver<BaseResponse>(context) {
                        @Override
                        public void onNext(BaseResponse response) {
                            // On success, a broadcast with refreshNum=true goes out under
                            // UPDATE_ME_FRAGMENT_DATA, and both the view and the entity are marked
                            // not favorited, so the next tap takes the add branch.
                            if (response != null && response.getSuccess()) {
                                ToastUtil.showCustomizeToast(context, response.getMsg());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("refreshNum", true);
                                BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);

                                view.setCollection(false);
                                workDetail.setHasFavorite(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Rx calls onComplete only when the stream ends without an error, so
                            // this is the one place in this observer that hides the progress
                            // indicator.
                            view.hideProgress();
                        }
                    });
        } else {
            // A statistics event carrying the job id is recorded before the add request is sent.
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070001", partJobId);
            Map<String, String> map = new HashMap<>();
            map.put("type", "PART_JOB");
            map.put("businessId", String.valueOf(partJobId));
            // The add request names the target by type PART_JOB and passes the job id as
            // businessId.
            HttpClient2.create(JobApplyApiService.class).favoriteAdd(map)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.<BaseResponse<String>>bindToLifecycle())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .subscribe(new ToastObserver<BaseResponse<String>>(context) {
                        @Override
                        public void onNext(BaseResponse<String> response) {
                            if (response != null && response.getSuccess()) {
                                ToastUtil.showCustomizeToast(context, response.getMsg());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("refreshNum", true);
                                BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);

                                // The reply's data is parsed as the new favorite id for a later
                                // delete; Integer.parseInt throws NumberFormatException if the
                                // data is null or not a number.
                                workDetail.setPartJobFavoriteId(Integer.parseInt(response.getData()));
                                view.setCollection(true);
                                workDetail.setHasFavorite(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    });
        }
    }

    @Override
    public void jobFlashFocus() {
        HashMap<String, String> map = new HashMap<>();
        // Threads are set explicitly here: the request runs on the io scheduler and the observer
        // runs on the main thread. Any reply body is ignored.
        HttpClient2.create(JobApplyApiService.class).jobFlashFocus(map)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BaseResponse<Object>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseT) {
                        //nothing
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void fetchDiaryList(String partJobId) {
        Map<String, String> map = new HashMap<>();
        // A fresh list always restarts at page 0, so a later fetchMoreDiaryList continues from
        // page 1 once this page succeeds.
        pageNum = 0;
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + PAGE_SIZE);
        map.put("partJobId", partJobId);

        requestDiaryPage(map)
                .subscribe(new ToastObserver<BaseResponse<DiaryItemListResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<DiaryItemListResp> t) {
                        if (t.getSuccess()) {
                            if(t.getData() != null) {
                                // pageNum advances only when data arrives, so a failed or empty
                                // reply leaves the same page to be requested again.
                                pageNum++;
                                view.showDiaryList(t.getData().getResults());
                                hasMore = t.getData().isHasNext();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by the first-page and load-more paths so that both pass through the same transformer
     * and lifecycle binding; the caller subscribes.
     */
    private Observable<BaseResponse<DiaryItemListResp>> requestDiaryPage(Map<String, String> map) {
        return HttpClient2.create(JobApplyApiService.class).getDetailList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle());
    }

    @Override
    public void fetchMoreDiaryList(String partJobId) {
        // When the last successful reply said hasNext was false, no request is made and the view
        // is told there is nothing more to load.
        if (hasMore) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", "" + pageNum);
            map.put("pageSize", "" + PAGE_SIZE);
            map.put("partJobId", partJobId);

            requestDiaryPage(map)
                    .subscribe(new ToastObserver<BaseResponse<DiaryItemListResp>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<DiaryItemListResp> t) {
                            if (t.getSuccess()) {
                                if(t.getData() != null) {
                                    pageNum++;
                                    // Load-more results are appended through showMoreDiaryList,
                                    // while the first page goes to showDiaryList.
                                    view.showMoreDiaryList(t.getData().getResults());
                                    hasMore = t.getData().isHasNext();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.noMore();
        }

    }

    @Override
    public void fetchFloatState(String partJobId) {
        Map<String, String> map = new HashMap<>();
        map.put("partJobId", partJobId);
        // The raw Retrofit Response is unwrapped by hand here. The error consumer only prints the
        // stack trace, so the view is not told when this check fails.
        HttpClient2.create(JobApplyApiService.class).getFloatState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new Consumer<Response<BaseResponse<FloatStateResp>>>() {
                    @Override
                    public void accept(Response<BaseResponse<FloatStateResp>> baseResponselResponse) throws Exception {
                        if (baseResponselResponse.body() != null) {
                            BaseResponse<FloatStateResp> response = baseResponselResponse.body();
                            if (response.getSuccess()) {
                                // The notice is shown only when the reply succeeded, has data and
                                // its flag is true; any other reply leaves the view unchanged.
                                if (response.getData() != null && response.getData().isFlag()) {
                                    view.showNotice();
                                }
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
