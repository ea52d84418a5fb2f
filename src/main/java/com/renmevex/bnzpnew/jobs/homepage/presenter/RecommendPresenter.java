/*
 * Fills the recommendation home tab with two chained requests: the first screen, then the second
 * screen once the first request completes. The refresh indicator covers only the first request.
 * The firstScreenLoaded flag lets the second screen reveal the whole page only after the first has
 * been shown. start loads data and registers a receiver so that an UPDATE_HOME_FRAGMENT_DATA
 * broadcast reruns the chain, and destroy unregisters it. The constructor does no work, so nothing
 * loads until start or initData is called.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendSecondEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendedFirstEntity;
import com.renmevex.bnzpnew.jobs.homepage.contract.RecommendContract;
import com.renmevex.bnzpnew.jobs.homepage.api.RecommendApi;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RecommendPresenter extends BasePresenter<RecommendContract.RecommendContractView> implements RecommendContract.RecommendContractPresenter {


    private static final String TAG = "RecommendedPresenter";
    /**
     * Created lazily by initData, so both load methods depend on initData having run first.
     */
    private RecommendApi recommendApi;

    /**
     * Set true once the first screen is shown and never reset in this class. After one successful
     * load, every later second-screen result calls showAllScreen.
     */
    private boolean firstScreenLoaded = false;

    /**
     * Null until start first runs. Once the receiver exists, each further start registers the same
     * object again.
     */
    BroadcastReceiver receiver = null;


    /**
     * Only stores the view; the API client and receiver are set up later in initData and start.
     */
    public RecommendPresenter(RecommendContract.RecommendContractView view) {
        super(view);
    }

    /**
     * initData runs before the receiver exists. registerRefreshReceiver registers on every call, so
     * each start should be paired with one destroy.
     */
    @Override
    public void start() {
        initData();
        registerRefreshReceiver();
    }

    @Override
    public void initData() {
        // The null check keeps one client across refresh broadcasts, which call initData again.
        if (recommendApi == null) {
            recommendApi = HttpClient2.create(RecommendApi.class);
        }
        loadFirstScreen();
    }

    @Override
    public void destroy() {
        unregisterRefreshReceiver();
    }

    private void loadFirstScreen() {
        // Both screen requests send an empty form map, so this presenter sends the server no
        // paging or filter fields.
        Map<String, String> map = new HashMap<>();
        recommendApi.homePageFirstScreen(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<RecommendedFirstEntity>>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The refresh indicator turns on at subscribe and turns off in
                        // onComplete or onError.
                        view.setRefreshing(true);
                    }
                }).map(new Function<BaseResponse<RecommendedFirstEntity>, RecommendedFirstEntity>() {
            @Override
            public RecommendedFirstEntity apply(BaseResponse<RecommendedFirstEntity> recommendedFirstEntityBaseResponse) throws Exception {
                return recommendedFirstEntityBaseResponse.getData();
            }
        })
                .subscribe(new ToastObserver<RecommendedFirstEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(RecommendedFirstEntity entity) {
                        Log.i(TAG, "");
                        // On success, the first screen and the full page are shown, and the flag
                        // is set before onComplete starts the second request.
                        if (entity != null) {
                            view.showFirstScreen(entity);
                            view.showAllScreen();
                            firstScreenLoaded = true;
                        } else {
                            // A null entity shows empty state 3, then calls onError(null) to clear
                            // the refresh indicator through the same path as a real error.
                            view.showEmptyView(3);
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls super first, then turns refreshing off; this runs both for stream
                        // errors and for the null-entity branch of onNext.
                        super.onError(e);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onBusinessError(BusinessException exception) {
                        super.onBusinessError(exception);

                    }

                    @Override
                    public void onComplete() {
                        // Chaining the second load here means it starts only after the first
                        // request finishes without error, so a failed first screen leaves the
                        // second unrequested.
                        view.setRefreshing(false);
                        loadSecondScreen();

                    }

                    @Override
                    public void onBadNetError(Throwable e) {
                        super.onBadNetError(e);
                        // Empty state 2 marks a bad network, distinct from state 3, which is used
                        // when the first screen has no data.
                        view.showEmptyView(2);
                    }
                });
    }


    private void loadSecondScreen() {
        Map<String, String> map = new HashMap<>();
        // Unlike the first screen, this request shows no refresh indicator and has no empty-state
        // handling. Its failures go only to the base observer.
        recommendApi.homePageSecondScreen(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<RecommendSecondEntity>>bindToLifecycle())
                .map(new Function<BaseResponse<RecommendSecondEntity>, RecommendSecondEntity>() {
                    @Override
                    public RecommendSecondEntity apply(BaseResponse<RecommendSecondEntity> entityBaseResponse) throws Exception {
                        return entityBaseResponse.getData();
                    }
                })
                .subscribe(new BaseObserver<RecommendSecondEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(RecommendSecondEntity entity) {
                        if (entity != null) {
                            view.showSecondScreen(entity);
                            // The whole page is shown only if the first screen was shown at some
                            // point. Because this request starts only from the first screen's
                            // onComplete, that holds after a first-screen success.
                            if (firstScreenLoaded) {
                                view.showAllScreen();
                            }
                        } else {
                            // A null entity goes to onError(null), which here only forwards to the
                            // base observer.
                            onError(null);
                        }
                    }

                    // Nothing follows the second screen; the chain ends here.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }


    @Override
    public void requestLocalTag() {
        // Makes the same location-tab request as PerfectWorkPresenter.requestLocalTag, using the
        // view's activity.
        LocationTabHelper.requestLocationShow(view.getViewActivity());
    }

    /**
     * 注册广播接收者
     */
    private void registerRefreshReceiver() {
        // The receiver object is built once and reused; the guard covers only its creation, not
        // its registration below.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A refresh broadcast reruns the whole two-screen chain, including the refresh
                    // indicator.
                    initData();

                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_HOME_FRAGMENT_DATA");
        // Registers against the view's current activity, so the matching unregister must reach
        // that same activity.
        view.getViewActivity().registerReceiver(receiver, filter);
    }

    /**
     * 反注册广播源
     */
    private void unregisterRefreshReceiver() {
        if (receiver != null) {
            if (view.getViewActivity() != null) {
                // The activity check skips unregisterReceiver when the view has no activity. The
                // field is cleared either way, so the next start builds a new receiver.
                view.getViewActivity().unregisterReceiver(receiver);
            }
            receiver = null;
        }
    }


}
