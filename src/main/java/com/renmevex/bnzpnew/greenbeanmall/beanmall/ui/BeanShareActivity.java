/*
 * Abstract base activity that shares a bitmap through the UMeng ShareAction with empty text;
 * subclasses call shareWithImage with the image and the target platform. The shared listener shows
 * a toast on failure or cancel and does nothing on start or success.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.graphics.Bitmap;

import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.base.mvp.Presenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public abstract class BeanShareActivity<T extends Presenter> extends AbsActivity<T> {
    /**
     * 分享监听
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
            ToastUtil.showCustomizeToast(BeanShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showCustomizeToast(BeanShareActivity.this, "分享取消");
        }
    };

    /**
     * The same listener instance handles every share started from this activity, and the bitmap is
     * wrapped in a UMImage that uses this activity as its context.
     */
    public void shareWithImage(Bitmap overviewBmp, SHARE_MEDIA shareMedia) {
        UMImage umImage = new UMImage(this, overviewBmp);
        new ShareAction(this)
                .setPlatform(shareMedia)
                .withText("")
                .setCallback(shareListener)
                .withMedia(umImage)
                .share();
    }
}
