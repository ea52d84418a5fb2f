/*
 * Builds a sign-result poster image and shares it through the Umeng share SDK. getMiNiCodeUrl
 * takes a page path and a short scene string from two share URLs and stores the resulting
 * mini-program code URL on the entity. ShareBitmapHelper then renders the poster and returns it
 * through a callback. The callback shares the bitmap, shows it, hides progress and closes the
 * share popup, while shareListener turns share errors and cancels into toasts.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.job.callback.BitmapCallback;
import com.renmevex.bnzpnew.jobs.job.component.ShareBitmapHelper;
import com.renmevex.bnzpnew.jobs.job.contract.ShareContract;
import com.renmevex.bnzpnew.jobs.job.entity.SignResultEntity;
import com.obdatix.common.util.MiniCodeBuilder;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class SharePosterPresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {
    public SharePosterPresenter(ShareContract.View2 view) {
        super(view);
    }

    private Map<String, String> buildShareParams(final String jobShareUrl, final String appShareUrl) {
        Map<String, String> params = new HashMap<>();
        // If a URL is empty, its array keeps these two null slots, so page or scene can end up
        // null.
        String[] jobStrings = new String[2];
        String[] appStrings = new String[2];
        if (!TextUtils.isEmpty(jobShareUrl)) {
            try {
                // The split is on a literal question mark, so
                // "pages/detail?partJobId=5&shareUserId=7" gives path "pages/detail" and query
                // "partJobId=5&shareUserId=7".
                jobStrings = jobShareUrl.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(appShareUrl)) {
            try {
                appStrings = appShareUrl.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jobStrings != null && jobStrings.length > 0) {
            // Page is the job URL's path before the question mark, or the whole URL if it has
            // none.
            params.put("page", jobStrings[0]);
        }

        // The scene is taken only when the app URL has a non-empty query part.
        if (appStrings != null && appStrings.length > 1 && !TextUtils.isEmpty(appStrings[1])) {
            String scene = appStrings[1];
            // Parameter names are shortened by plain substring replacement in this order, so
            // "partJobId=5&shareUserId=7" becomes "pid=5&sid=7".
            scene = scene.replace("partJobId", "pid");
            scene = scene.replace("shareUserId", "sid");
            scene = scene.replace("shareFrom", "sf");
            scene = scene.replace("user", "u");
            params.put("scene", scene);
        }

        return params;
    }

    @Override
    public void getMiNiCodeUrl(final String jobShareUrl, final String appShareUrl, final SignResultEntity entity, SHARE_MEDIA media) {
        Map<String, String> params = buildShareParams(jobShareUrl, appShareUrl);
        // Either value may be null here: scene when the app URL has no query, and page when the
        // job URL is empty.
        entity.setMiniCodeUrl(MiniCodeBuilder.buildCode(params.get("scene"), params.get("page")));
        shareSignResult(media, entity);
    }

    private void shareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {
        UMImage image = new UMImage(view.getViewActivity(), bitmap);
        // The image is built in every case, but it is shared only when the view's context is an
        // Activity.
        if (view.getViewActivity() instanceof Activity) {
            new ShareAction((Activity) view.getViewActivity())
                    .setPlatform(platform)
                    .withText("")
                    .setCallback(shareListener)
                    .withMedia(image)
                    .share();
        }
    }

    /**
     * Only failure and cancel give feedback to the user; start and result are ignored.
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


    private void shareSignResult(final SHARE_MEDIA media, SignResultEntity entity) {
        // Poster rendering completes through the callback, and only then is it shared, shown in
        // the view, and the progress and popup closed.
        ShareBitmapHelper.ShareSignResult(view.getViewActivity(), entity, new BitmapCallback() {
            @Override
            public void createBitmap(Bitmap bitmap) {
                shareBitmap(media, bitmap);
                view.showSharePic(bitmap);
                view.hideProgress();
                view.closeSharePopupWindow();
            }
        });
    }
}
