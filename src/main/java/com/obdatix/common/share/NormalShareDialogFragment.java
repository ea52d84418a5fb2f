package com.obdatix.common.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdatix.common.util.AppUtil;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.j;

/**
 * The share sheet with its arguments (the keys ShareHelper packs): with a share picture each
 * platform gets that picture with a QR code of the link; without one, a web link with the title,
 * the icon and the text (the platform's own text from shareContentClassifys when given); WeChat
 * gets a mini-program card instead when a job or task comes with its mini-program page. WeChat
 * and QQ targets need their app installed. Once a link share has started, the sheet closes when
 * the user comes back.
 */
public class NormalShareDialogFragment extends ShareSheetDialogFragment {

    public static NormalShareDialogFragment getInstance(Bundle args) {
        NormalShareDialogFragment fragment = new NormalShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void shareLink(SHARE_MEDIA platform, String text, String linkTitle) {
        try {
            shareImage = new UMImage(context, iconUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareMediaObject = new j(targetUrl);
        shareMediaObject.setTitle(linkTitle);
        shareMediaObject.setThumb(shareImage);
        shareMediaObject.setDescription(text);
        ShareAction action = new ShareAction(getActivity()).setPlatform(platform).setCallback(shareListener);
        if (SHARE_MEDIA.SINA == platform) {
            action.withText(text);
        }
        action.withMedia(shareMediaObject).share();
        dismissOnResume = true;
    }

    private void shareMiniApp(String text, String cardTitle) {
        try {
            shareImage = new UMImage(context, "http://images.example/image/share_wechat_mini.png");
        } catch (Exception e) {
            e.printStackTrace();
            shareImage = new UMImage(context, "http://static.example/mini_app_share_img.jpg");
        }
        UMMin miniApp = new UMMin(targetUrl);
        miniApp.setThumb(shareImage);
        miniApp.setTitle(cardTitle);
        miniApp.setDescription(text);
        miniApp.setPath(miniAppShare);
        miniApp.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(getActivity()).withMedia(miniApp).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        dismissOnResume = true;
    }

    private String titleOr(String classifyTitle) {
        return TextUtils.isEmpty(classifyTitle) ? title : classifyTitle;
    }

    @Override
    public void shareWX(View view) {
        if (!AppUtil.isWeixinAvilible(context)) {
            ToastUtils.showShortStr("请检查是否安装了微信");
            return;
        }
        broadcastShareStatus("WECHAT", 1);
        if (!TextUtils.isEmpty(sharePicture)) {
            shareToPlatform(SHARE_MEDIA.WEIXIN);
        } else if ((jobId > 0 || taskBaseId > 0) && !TextUtils.isEmpty(miniAppShare)) {
            shareMiniApp(shareContentClassifys != null ? shareContentClassifys.getWeixinTalk() : jobContent,
                    shareContentClassifys != null ? titleOr(shareContentClassifys.getChatTitle()) : title);
        } else if (shareContentClassifys != null) {
            shareLink(SHARE_MEDIA.WEIXIN, shareContentClassifys.getWeixinTalk(), titleOr(shareContentClassifys.getChatTitle()));
        } else {
            shareLink(SHARE_MEDIA.WEIXIN, jobContent, title);
        }
    }

    @Override
    public void sharePYQ(View view) {
        if (!AppUtil.isWeixinAvilible(context)) {
            ToastUtils.showShortStr("请检查是否安装了微信");
            return;
        }
        broadcastShareStatus("WECHAT_FRIENDS", 1);
        if (!TextUtils.isEmpty(sharePicture)) {
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (shareContentClassifys != null) {
            shareLink(SHARE_MEDIA.WEIXIN_CIRCLE, shareContentClassifys.getWeixinFriend(), titleOr(shareContentClassifys.getTitle()));
        } else {
            shareLink(SHARE_MEDIA.WEIXIN_CIRCLE, jobContent, title);
        }
    }

    @Override
    public void shareQQ(View view) {
        if (!AppUtil.isQQClientAvailable(context)) {
            ToastUtils.showShortStr("请检查是否安装了QQ");
            return;
        }
        broadcastShareStatus("QQ", 1);
        if (!TextUtils.isEmpty(sharePicture)) {
            shareToPlatform(SHARE_MEDIA.QQ);
        } else if (shareContentClassifys != null) {
            shareLink(SHARE_MEDIA.QQ, shareContentClassifys.getqQTalk(), titleOr(shareContentClassifys.getChatTitle()));
        } else {
            shareLink(SHARE_MEDIA.QQ, jobContent, title);
        }
    }

    @Override
    public void shareQZONE(View view) {
        if (!AppUtil.isQQClientAvailable(context)) {
            ToastUtils.showShortStr("请检查是否安装了QQ");
            return;
        }
        broadcastShareStatus("QQ_SPACE", 1);
        if (!TextUtils.isEmpty(sharePicture)) {
            shareToPlatform(SHARE_MEDIA.QZONE);
        } else if (shareContentClassifys != null) {
            shareLink(SHARE_MEDIA.QZONE, shareContentClassifys.getqQShare(), titleOr(shareContentClassifys.getTitle()));
        } else {
            shareLink(SHARE_MEDIA.QZONE, jobContent, title);
        }
    }

    @Override
    public void shareWeibo(View view) {
        broadcastShareStatus("WEBO", 1);
        String text = shareContentClassifys != null ? shareContentClassifys.getSinaWb() : jobContent;
        shareLink(SHARE_MEDIA.SINA, text, title);
    }
}
