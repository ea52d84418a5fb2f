/*
 * Drives a clock-in detail screen: it loads a card together with its recommended cards, repairs or
 * restarts a clock-in, and shares a bitmap through the social share SDK. Each server call goes
 * through HttpClient2 and a ToastObserver, showing the view's progress on subscribe and hiding it
 * on completion. Repair and restart first close the caller's UI through an optional CloseCallback.
 * Restart then reloads the detail with the same id, and a repair that returns data opens the
 * success route.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.contract.ClockInDetailContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.ClockinDetailZipEntity;
import com.renmevex.bnzpnew.clockIn.entity.RepairClockInEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockInDetailPresenter extends BasePresenter<ClockInDetailContract.ClockInDetailViewContract> implements ClockInDetailContract.ClockInDetailPresenterContract {

    public ClockInDetailPresenter(ClockInDetailContract.ClockInDetailViewContract view) {
        super(view);
    }

    @Override
    public void getDetailData(int id) {
        // Both requests use the same id: the detail is fetched by it directly, and the recommended
        // cards are queried with it as cardPunchId. Each request is mapped to its payload before
        // zipping.
        Observable<ClockInCardsEntity> detailRequest = HttpClient2.create(ClockInApi.class).GetClockInDetailData(id)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(response -> response.getData());

        Map<String, String> map = new HashMap<>();
        map.put("cardPunchId",String.valueOf(id));
        // Unlike the detail request, this one gets the lifecycle binding only through the zipped
        // stream. Each source calls showProgress when zip subscribes to it, so progress is shown
        // twice and hidden once in onComplete.
        Observable<List<ClockInCardsEntity>> cardsRequest = HttpClient2.create(ClockInApi.class).getClockinCards(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(disposable -> view.showProgress())
                .map(response -> response.getData());

        // Combine the detail and the recommended cards into one result
        Observable.zip(detailRequest, cardsRequest, (detailEntitys, cardsEntitys) -> {
            // Runs once, after both requests have emitted. An error from either fails the combined
            // stream, so neither view method is called.
            ClockinDetailZipEntity res = new ClockinDetailZipEntity();
            res.setEntity(detailEntitys);
            res.setEntities(cardsEntitys);
            return res;
        }).compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<ClockinDetailZipEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ClockinDetailZipEntity clockinDetailZipEntity) {
                        // The detail is shown before the recommendations, and both values are
                        // passed on without null checks.
                        view.showDetailWithData(clockinDetailZipEntity.getEntity());

                        view.showRecommended(clockinDetailZipEntity.getEntities());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    @Override
    public void repairClockIn(int id,CloseCallback closeCallback) {
        // Shows progress on subscribe. The callback runs on any successful response, even one
        // whose data is null.
        HttpClient2.create(ClockInApi.class).RepairClockIn(id)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<RepairClockInEntity>>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse<RepairClockInEntity> data) {
                        if (null != closeCallback) {
                            closeCallback.close();
                        }
                        // Only a non-null payload leads on: a toast, then navigation to the
                        // success route with the payload's reward flag under clockin_rewards and
                        // the id under clockin_id.
                        if (data.getData() != null) {
                            ToastUtils.showShortStr("补签成功");
                            RouteNavigator.newInstance("/clockin/success")
                                    .withBoolean("clockin_rewards",data.getData().isReward())
                                    .withInt("clockin_id",id)
                                    .navigation(view.getViewActivity());
                        }

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    @Override
    public void shareWithImage(Bitmap bitmap, SHARE_MEDIA platform) {
        // ShareAction is built from an Activity, so sharing starts only when the view context is
        // one; the share popup is closed in either case.
        UMImage image = new UMImage(view.getViewActivity(), bitmap);
        if (view.getViewActivity() instanceof Activity) {
            new ShareAction((Activity) view.getViewActivity()).setPlatform(platform)
                    .withText("")
                    .setCallback(shareListener)
                    .withMedia(image).share();
        }


        view.closeSharePopupWindow();
    }

    @Override
    public void restartClockin(int id,CloseCallback closeCallback) {
        // On success the caller's UI is closed, and getDetailData reloads the same card, which
        // shows progress again through its own requests.
        HttpClient2.create(ClockInApi.class).RestartClockIn(id)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse data) {
                        if (null != closeCallback) {
                            closeCallback.close();
                        }

                        getDetailData(id);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Used by shareWithImage: start and result are ignored, while errors and cancellation each
     * show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortStr("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortStr("分享取消");
        }
    };

    /**
     * Lets callers of repairClockIn and restartClockin close their own UI once the request
     * succeeds; a null callback is skipped.
     */
    public interface CloseCallback {
        void close();
    }
}
