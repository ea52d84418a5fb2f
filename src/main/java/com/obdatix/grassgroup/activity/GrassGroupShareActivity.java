/*
 * Base activity that adds image and web-page sharing on top of AbsActivity. Each public method
 * builds a ShareAction for one fixed SHARE_MEDIA platform (WEIXIN, WEIXIN_CIRCLE or QQ), attaches
 * the media and the shared listener, and starts sharing. The URL-based methods get their media
 * from buildMedia; the Bitmap-based overload repeats the same steps with a Bitmap thumbnail.
 */
package com.obdatix.grassgroup.activity;

import android.graphics.Bitmap;

import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.base.mvp.Presenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.j;

public abstract class GrassGroupShareActivity<T extends Presenter> extends AbsActivity<T> {

    /**
     * One listener serves every share call. A result dismisses the loading dialog; error and
     * cancel only show a toast; start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showCustomizeToast(GrassGroupShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showCustomizeToast(GrassGroupShareActivity.this, "分享取消");
        }
    };

    public void shareToWechatWithImage(Bitmap image) {
        UMImage uMImage = new UMImage(this, image);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withMedia(uMImage)
                .share();
    }

    public void shareToWechatMomentWithImage(Bitmap image, String cashCode) {
        UMImage uMImage = new UMImage(this, image);
        new ShareAction(this)
                .withMedia(uMImage)
                .withText(cashCode)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withMedia(uMImage)
                .share();
    }

    public void shareToQQWithImage(Bitmap image) {
        UMImage uMImage = new UMImage(this, image);
        new ShareAction(this).withMedia(uMImage)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .share();
    }

    //分享到微信好友
    public void shareToWechat(String title, String logoUrl, String webview, String webDescription) {
        // title, logoUrl, webview and webDescription are passed unchanged to buildMedia.
        j uMob = buildMedia(title, logoUrl, webview, webDescription);

        new ShareAction(this)
                .withMedia(uMob)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    //分享到微信朋友圈
    public void shareToWechatMoment(String title, String logoUrl, String webview, String webDescription) {
        j uMob = buildMedia(title, logoUrl, webview, webDescription);

        new ShareAction(this)
                .withMedia(uMob)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    public void shareToWechatMoment(String title, Bitmap logo, String webview, String webDescription){
        // If the UMImage constructor throws, the exception is printed and the thumb is set to
        // null; the share still goes ahead.
        UMImage mUmImage = null;
        try {
            mUmImage = new UMImage(this, logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // webview is the constructor argument, and the remaining three values are set on the same
        // object, as in buildMedia.
        j uMob = new j(webview);
        uMob.setTitle(title);
        uMob.setThumb(mUmImage);
        uMob.setDescription(webDescription);

        new ShareAction(this)
                .withMedia(uMob)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    //分享到qq
    public void shareToQQ(String title, String logoUrl, String webview, String webDescription) {
        j uMob = buildMedia(title, logoUrl, webview, webDescription);

        new ShareAction(this)
                .withMedia(uMob)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shared by the three URL-based share methods. A failure while building the UMImage from
     * logoUrl is printed and leaves the thumb null rather than stopping the share.
     */
    private j buildMedia(String title, String logoUrl, String webview, String webDescription) {
        UMImage mUmImage = null;
        try {
            mUmImage = new UMImage(this, logoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j uMob = new j(webview);
        uMob.setTitle(title);
        uMob.setThumb(mUmImage);
        uMob.setDescription(webDescription);
        return uMob;
    }

}
