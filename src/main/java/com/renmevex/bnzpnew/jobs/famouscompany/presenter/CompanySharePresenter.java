/*
 * Drives the company share flow: it fetches the job list, builds a share poster and posts it
 * through the social share SDK. getMiniUrl fills shareEntity from a CompanyDetailEntity plus a
 * mini-program QR code URL, then starts rendering. The render callback stores the result in
 * shareBitmap and hides progress, and shareWithImage posts that bitmap. The order getMiniUrl, then
 * bitmap ready, then shareWithImage matters, because shareWithImage does nothing while shareBitmap
 * is still null.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renmevex.bnzpnew.jobs.famouscompany.contract.ShareContract;
import com.renmevex.bnzpnew.jobs.famouscompany.api.CompanyDetailApi;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.FamousShareEntity;
import com.renmevex.bnzpnew.jobs.job.callback.BitmapCallback;
import com.renmevex.bnzpnew.jobs.job.component.ShareBitmapHelper;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.AppConfig;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CompanySharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {
    /**
     * Filled by getMiniUrl and read by getShareBitMap when the poster is drawn.
     */
    private FamousShareEntity shareEntity;
    /**
     * Null until the poster callback fires; shareWithImage checks it before sharing.
     */
    private Bitmap shareBitmap;

    public CompanySharePresenter(ShareContract.View2 view) {
        super(view);
    }

    @Override
    public void getJobList(String id, int pageNum, int pageSize, int classId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // A classId of 0 means no filter: the key is left out, so only id, pageNum and pageSize
        // are sent.
        if (classId != 0) {
            params.put("classId", String.valueOf(classId));
        }

        // Uses the same company-detail endpoint as the detail screen, but shows progress for every
        // page and hands the data straight to updateJobList.
        HttpClient2.create(CompanyDetailApi.class)
                .getCompanyDetail(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<CompanyDetailEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanyDetailEntity> baseHttpResult) {
                        view.updateJobList(baseHttpResult.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getMiniUrl(String id, String path, int width, CompanyDetailEntity data) {
        // The QR code address is built by plain concatenation after apiBaseUrl. For example, id
        // 42, path p and width 280 end in scene=42&page=p&width=280.
        String url = AppConfig.apiBaseUrl + "qtsWeChat/wechat/qrCode/getQrCodeUnLimit?scene=" + id + "&page=" + path + "&width=" + width;
        shareEntity = new FamousShareEntity();
        shareEntity.setJobTypes(data.getClassifyTab());
        shareEntity.setLogo(data.getLogo());
        shareEntity.setShareTitle(data.getName());
        shareEntity.setShareSubTitle(data.getCompanyDesc());
        shareEntity.setBgUrl(data.getBg());
        shareEntity.setMiniCodeUrl(url);

        // Rendering starts at once, so the poster reflects exactly the data passed to this call.
        getShareBitMap();
    }

    @Override
    public void getShareBitMap() {
        ShareBitmapHelper.ShareFamous(view.getViewActivity(), shareEntity, new BitmapCallback() {
            @Override
            public void createBitmap(Bitmap bitmap) {
                // Progress is hidden here, once the bitmap exists, not when a request finishes.
                shareBitmap = bitmap;
                view.hideProgress();
            }
        });
    }

    @Override
    public void shareWithImage(SHARE_MEDIA platform) {
        if (shareBitmap != null) {
            UMImage imagelocal = new UMImage(view.getViewActivity(), shareBitmap);
            // ShareAction needs an Activity. If the view's context is some other kind, nothing is
            // posted, but the popup still closes below.
            if (view.getViewActivity() instanceof Activity) {
                new ShareAction((Activity) view.getViewActivity())
                        .setPlatform(platform)
                        .withText("")
                        .setCallback(shareListener)
                        .withMedia(imagelocal)
                        .share();
            }
            view.closeSharePopupWindow();
        }
    }

    /**
     * Start and result events are ignored; only an error or a cancellation produces a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}

        @Override
        public void onResult(SHARE_MEDIA share_media) {}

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
