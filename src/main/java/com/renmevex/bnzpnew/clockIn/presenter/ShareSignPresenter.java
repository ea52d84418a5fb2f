/*
 * Builds and shares a picture of a clock-in result, and loads card details and reward info for the
 * share screen. getMiNiCode fetches a mini program code and a share background together and stores
 * their URLs and keep in signResult. getShareBitMap adds the user's name and avatar and has
 * ClockinShareHelper draw the picture. The bitmap is kept so shareWithImage can later send it.
 * Progress shown at the start of this chain is hidden when the bitmap is ready or the request
 * fails.
 */
package com.renmevex.bnzpnew.clockIn.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.bitmap.BitmapCallback;
import com.renmevex.bnzpnew.clockIn.contract.ShareContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.ClockinShareZipEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.renmevex.bnzpnew.clockIn.entity.RewardEntity;
import com.renmevex.bnzpnew.clockIn.entity.SignResultEntity;
import com.renmevex.bnzpnew.clockIn.component.ClockinShareHelper;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ShareSignPresenter extends BasePresenter<ShareContract.ShareViewContract> implements ShareContract.SharePresenterContract {
    /**
     * Null until the drawing callback in getShareBitMap runs; read by shareWithImage.
     */
    private Bitmap shareBitmap;
    /**
     * Replaced at each getMiNiCode call and filled in two stages: URLs and keep in the zip result,
     * then user name and avatar in getShareBitMap.
     */
    private SignResultEntity signResult;

    public ShareSignPresenter(ShareContract.ShareViewContract view) {
        super(view);
    }

    @Override
    public void getDetail(int id) {
        // Fetches the card by id and passes its payload, unchecked for null, to showDetailData.
        HttpClient2.create(ClockInApi.class).GetClockInDetailData(id)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(response -> response.getData())
                .subscribe(new ToastObserver<ClockInCardsEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ClockInCardsEntity entity) {
                        view.showDetailData(entity);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here on error and in onComplete on success.
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getMiNiCode(String cpid, String sid,String title,String keep) {

        // Created before any request so the zip's onNext has an object to fill; a second call
        // discards the earlier result.
        signResult=new SignResultEntity();
        Map<String, String> params = new HashMap<>();
        // The scene packs both ids into one query-like string: cpid 12 and sid 3 give
        // cPID=12&sid=3. The page path and width are fixed.
        params.put("scene", "cPID=" + cpid + "&sid=" + sid);
        params.put("page", "punch/dailyPunch/punchDetail/punchDetail");
        params.put("width", "90");

        // A null response is dropped by the filter, and zip then has nothing to pair with the
        // background, so no picture is drawn.
        Observable<MiniCodeEntity> miniCodeRequest = HttpClient2.create(ClockInApi.class).getMiniQRCodeUrl(params).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null)
                .map(new Function<BaseResponse<MiniCodeEntity>, MiniCodeEntity>() {
                    @Override
                    public MiniCodeEntity apply(BaseResponse<MiniCodeEntity> response) throws Exception {
                        return response.getData();
                    }
                });

        // This source shows progress when zip subscribes to it, and the zip's own doOnSubscribe
        // shows it again.
        Observable<BaseResponse> shareBgRequest = HttpClient2.create(ClockInApi.class).getShareBg("2")
                .doOnSubscribe(disposable -> view.showProgress())
                .compose(new DefaultTransformer<>(view.getViewActivity()));

        // Both the mini program code and the share background are needed to draw the share picture
        Observable.zip(miniCodeRequest, shareBgRequest, new BiFunction<MiniCodeEntity, BaseResponse, ClockinShareZipEntity>() {
            @Override
            public ClockinShareZipEntity apply(MiniCodeEntity miniCodeEntity, BaseResponse baseResponse) throws Exception {
                ClockinShareZipEntity res = new ClockinShareZipEntity();
                res.setEntity(miniCodeEntity);
                res.setBaseResponse(baseResponse);
                return res;
            }
        }).compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<ClockinShareZipEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ClockinShareZipEntity bundle) {
                        signResult.miniCodeUrl = bundle.getEntity().qrCodeUrl;
                        // The background payload is turned into text with String.valueOf, so a
                        // null payload becomes the string "null".
                        signResult.url=String.valueOf(bundle.getBaseResponse().getData());
                        signResult.keep=keep;

                        // Drawing starts only after both URLs are stored, and progress stays up
                        // until the bitmap callback hides it.
                        getShareBitMap();

                    }

                    // Hides progress after the default error handling, because the drawing
                    // callback that normally hides it will not run.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getShareBitMap() {
        // signResult is created only in getMiNiCode, so that call must come first.
        signResult.userName= DBUtil.getName(view.getViewActivity());
        signResult.userAvatar= SPUtil.getHeadImage(view.getViewActivity());
        // The helper returns the finished picture through createBitmap; storing it before showing
        // it lets shareWithImage use it later.
        ClockinShareHelper.ShareSignResult(view.getViewActivity(), signResult, new BitmapCallback() {
            @Override
            public void createBitmap(Bitmap bitmap) {
                shareBitmap = bitmap;
                view.showSharePic(bitmap);
                view.hideProgress();
            }
        });
    }

    @Override
    public void shareWithImage(SHARE_MEDIA platform) {
        // Shares the bitmap kept by getShareBitMap's callback. Sharing needs an Activity context,
        // and the popup is closed either way.
        UMImage image = new UMImage(view.getViewActivity(), shareBitmap);
        if (view.getViewActivity() instanceof Activity) {
            new ShareAction((Activity) view.getViewActivity()).setPlatform(platform)
                    .withText("")
                    .setCallback(shareListener)
                    .withMedia(image).share();
        }
        view.closeSharePopupWindow();
    }

    @Override
    public void getRewardInfo(int cid) {
        // No progress is shown for this request; the reward payload goes to showRewardInfo without
        // a null check.
        HttpClient2.create(ClockInApi.class).GetRewardInfo(cid)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<RewardEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<RewardEntity> data) {
                        view.showRewardInfo(data.getData());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Used by shareWithImage; only errors and cancellation produce a toast.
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

}
