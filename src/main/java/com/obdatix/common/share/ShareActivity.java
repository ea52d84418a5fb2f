/*
 * An Android share sheet, opened through an ARouter path, that reads the share parameters from its
 * intent extras. It shows only the channel buttons the caller asks for, and each tap builds a
 * UMeng share. That share is either a web link, a WeChat mini-program card, or a downloaded
 * picture with a QR code drawn onto it. Title and description fields start from the extras, but
 * each channel handler overwrites them with its own text when per-platform content is supplied, so
 * later taps see those values. One UMShareListener handles every outcome: on success it records
 * statistics and closes the screen. The shareStarted flag makes onResume close the screen once the
 * user returns from the external app.
 */
package com.obdatix.common.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obdatix.common.R;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.MiniCodeBuilder;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.BaseActivity;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * @function share with QR code
 * 首先从share bundle中获取所有的分享内容，然后用bundle的内容自动填充来打开对应的分享 平台
 * 支持微信、朋友圈、微博和QQ
 */
@Route(path = "/share/home")
public class ShareActivity extends BaseActivity {
    /**
     * Button containers for the six targets; initView sets their visibility from the
     * isShowUrlShare and shareTarget extras.
     */
    private LinearLayout layWeChat;
    private LinearLayout layTimeLine;
    private LinearLayout layWebo;
    private LinearLayout layQq;
    private LinearLayout layQzone;
    private LinearLayout layCopy;
    /**
     * Obtained in initView; onActivityResult forwards results to it so the SDK receives what the
     * platform apps return.
     */
    private UMShareAPI shareApi;
    /**
     * Holds the most recently built thumbnail or composed image and is overwritten by every share.
     * If a UMImage constructor throws, the previous value stays and is reused.
     */
    private UMImage image;
    private UMWeb mediaObject;
    private Context context;
    /**
     * Zero means no job. Every job-specific step checks for a value above or unequal to zero:
     * statistics, share counting and mini-program code building.
     */
    private long jobId = 0;
    private long practiceId;
    private long taskBaseId;
    /**
     * Picture URL. When it is non-empty, the WeChat, Moments, QQ and QZone handlers share a
     * composed image instead of a link.
     */
    private String sharePicture;
    /**
     * Created lazily by shareWithImage and then reused, so its type and mini-program QR bitmap
     * carry over between taps.
     */
    private ShareImageListener imageListener;
    private DisplayImageOptions displayOptions;
    /**
     * Optional per-platform texts; when present they replace jobContent, and sometimes title, just
     * before a share.
     */
    private ShareContentClassifys shareContent;
    /**
     * targetUrl is the shared link and the text encoded in the QR codes. Its query string feeds
     * buildMiniAppCode, and its tail after the last '=' is sent as the share id.
     */
    private String iconUrl, title, jobContent, targetUrl, miniAppShare, shareToast;
    private boolean buyingPatterns, fromSuccessPage, needClickCallBack;
    private LinearLayout shareRuleView;
    /**
     * Set once a share has been launched, so that onResume closes the activity when the user comes
     * back.
     */
    private boolean shareStarted = false;
    /**
     * Image URL returned by MiniCodeBuilder and loaded through ImageLoader. Empty until
     * buildMiniAppCode succeeds.
     */
    private String miniAppCode;
    private boolean isShowUrlShare = true;

    /**
     * Single callback passed to every ShareAction in this class. A successful result finishes the
     * activity; an error or cancel only shows a toast and leaves the sheet open for another
     * channel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoadingDialog();
            if (fromSuccessPage) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0130003", jobId);
                // The share id is everything after the last '=', so "…?a=1&shareId=42" gives "42".
                // With no '=' in the URL, lastIndexOf returns -1 and the whole URL is used.
                String shareId = targetUrl.substring(targetUrl.lastIndexOf("=") + 1);
                sendShareRecord(shareId, platform);
            }
            // The custom success toast appears only for buyingPatterns shares from the success
            // page while the stored per-job flag reads false. setFirstShare is then called for
            // this job, and later shares get only the statistics event.
            boolean firstShare = SPUtil.getFirstShare(context, jobId);
            if (buyingPatterns && !firstShare && fromSuccessPage) {
                StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0290001", jobId);
                showCustomizeShareSuccessToast(ShareActivity.this, shareToast);
                SPUtil.setFirstShare(context, jobId);
            } else {
                if (buyingPatterns) {
                    StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0290001", jobId);
                }
            }

            // Each non-zero id fires its own event, so a share that carries several ids records
            // several events.
            if (jobId != 0) {
                countShareDetail();
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0090002", jobId);
            }

            if (taskBaseId != 0) {
                StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0170005", taskBaseId);
            }
            if (practiceId != 0) {
                StatisticsUtil.simpleStatisticsInternIdAction(context, "C0350002", practiceId);
            }
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoadingDialog();
            ToastUtil.showCustomizeToast(ShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoadingDialog();
            ToastUtil.showCustomizeToast(ShareActivity.this, "分享取消");
        }
    };


    /**
     * Receives the downloaded sharePicture bitmap. For WeChat targets it pairs the bitmap with an
     * already loaded mini-program QR bitmap when one exists; otherwise it generates a QR code from
     * targetUrl. The chosen path ends in combineAndShare.
     */
    private class ShareImageListener extends SimpleImageLoadingListener {
        /**
         * Set through setType before each load, because one listener instance serves every
         * platform.
         */
        SHARE_MEDIA shareMedia;
        /**
         * Stays set after the first mini-program QR load and is reused by later WeChat shares.
         */
        Bitmap qrBitmap;

        public void setType(SHARE_MEDIA shareMedia) {
            this.shareMedia = shareMedia;
        }

        public void setMiniAppQrBitmap(Bitmap qrBitmap) {
            this.qrBitmap = qrBitmap;
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ToastUtil.showCustomizeToast(context, "操作失败");
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is treated like a failed load.
            if (loadedImage != null) {
                if (SHARE_MEDIA.WEIXIN == shareMedia || SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                    if (qrBitmap != null) {
                        combineAndShare(loadedImage, qrBitmap, shareMedia);
                    } else {
                        shareWithQrCode(loadedImage, shareMedia);
                    }
                } else {
                    shareWithQrCode(loadedImage, shareMedia);
                }
            } else {
                ToastUtil.showCustomizeToast(context, "操作失败");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share2;
    }

    @Override
    protected void initView() {
        context = this;
        // -1 is MATCH_PARENT in both directions, so the translucent sheet covers the whole window.
        getWindow().setLayout(-1, -1);

        shareRuleView = (LinearLayout) findViewById(R.id.share_rule_view);

        findViewById(R.id.fl_close_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });

        LinearLayout shareRuleTitleLayout = (LinearLayout) findViewById(R.id.share_rule_title_ll);
        TextView shareRuleText = (TextView) findViewById(R.id.share_rule_tv);
        ImageView shareRuleBack = (ImageView) findViewById(R.id.share_rule_back);

        shareRuleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                shareRuleView.setVisibility(View.VISIBLE);
            }
        });

        shareRuleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                shareRuleView.setVisibility(View.GONE);
            }
        });

        // Missing long ids read as 0, which the rest of the class treats as "not present".
        Bundle extras = getIntent().getExtras();
        jobId = extras.getLong("jobId");
        practiceId = extras.getLong("practiceId");

        taskBaseId = extras.getLong("taskBaseId");
        iconUrl = extras.getString("iconUrl");
        // Falls back to the default logo when the icon is empty or not an http(s) URL. "https"
        // also passes, because it starts with "http".
        if (TextUtils.isEmpty(iconUrl) || !iconUrl.startsWith("http")) {
            iconUrl = "https://cdn.example/logo_144.png";
        }
        title = extras.getString("title");
        jobContent = extras.getString("jobContent");
        targetUrl = extras.getString("targetUrl");
        miniAppShare = extras.getString("miniAppShare");
        buyingPatterns = extras.getBoolean("buyingPatterns");
        shareToast = extras.getString("shareToast", "");
        fromSuccessPage = extras.getBoolean("fromSuccessPage", false);
        sharePicture = extras.getString("sharePicture");
        boolean showMoneyRules = extras.getBoolean("showMoneyRules", false);
        shareContent = (ShareContentClassifys) extras.getSerializable("shareContentClassifys");
        // Only the value 1 shows the QR code entry; 0, the default, or any other value hides it.
        int showQrCode = extras.getInt("showQrCode", 0);
        ArrayList<String> channels = extras.getStringArrayList("shareTarget");
        needClickCallBack = extras.getBoolean("needClickCallBack", false);
        isShowUrlShare = extras.getBoolean("isShowUrlShare", true);
        // The money-rules title is shown only when the caller requests it and the user is logged
        // in.
        if (showMoneyRules && !LogoutChecker.isLogout(context)) {
            shareRuleTitleLayout.setVisibility(View.VISIBLE);
        }

        if (showQrCode == 1) {
            findViewById(R.id.qr_code).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.qr_code).setVisibility(View.GONE);
        }
        shareApi = UMShareAPI.get(context);
        // Builds the mini-program code early. At this point imageListener is still null, so the
        // load started here only fetches the QR image and hands it to no one. The bitmap is
        // attached when shareWithImage loads it again.
        if (jobId > 0) {
            buildMiniAppCode();
        }

        layWeChat = (LinearLayout) findViewById(R.id.lay_we_chat);
        layTimeLine = (LinearLayout) findViewById(R.id.lay_time_line);
        layWebo = (LinearLayout) findViewById(R.id.lay_webo);
        layQq = (LinearLayout) findViewById(R.id.lay_qq);
        layQzone = (LinearLayout) findViewById(R.id.lay_qzone);
        layCopy = (LinearLayout) findViewById(R.id.lay_copy);
        // This default is overridden whenever a shareTarget list is supplied, because that list's
        // "OTHER" entry then decides the copy button.
        if (isShowUrlShare) {
            layCopy.setVisibility(View.VISIBLE);
        } else {
            layCopy.setVisibility(View.GONE);
        }
        // With no list, every channel button keeps its layout visibility. With a list, each button
        // is shown only if its exact key appears; for example, ["WECHAT","QQ"] leaves Moments,
        // QZone, Weibo and Copy hidden.
        if (channels != null) {
            if (channels.contains("QQ")) {
                layQq.setVisibility(View.VISIBLE);
            } else {
                layQq.setVisibility(View.GONE);
            }

            if (channels.contains("QQ_SPACE")) {
                layQzone.setVisibility(View.VISIBLE);
            } else {
                layQzone.setVisibility(View.GONE);
            }

            if (channels.contains("WEBO")) {
                layWebo.setVisibility(View.VISIBLE);
            } else {
                layWebo.setVisibility(View.GONE);
            }

            if (channels.contains("WECHAT")) {
                layWeChat.setVisibility(View.VISIBLE);
            } else {
                layWeChat.setVisibility(View.GONE);
            }

            if (channels.contains("WECHAT_FRIENDS")) {
                layTimeLine.setVisibility(View.VISIBLE);
            } else {
                layTimeLine.setVisibility(View.GONE);
            }

            if (channels.contains("OTHER")) {
                layCopy.setVisibility(View.VISIBLE);
            } else {
                layCopy.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The first argument is the share id taken from targetUrl, not a job id. The upload runs on a
     * new background thread so the network call stays off the UI thread.
     */
    private void sendShareRecord(String mJobId, SHARE_MEDIA platform) {
        final String channel = mapShareChannel(platform);
        final String shareId = mJobId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().sendShareData(context, channel, shareId);
            }
        }).start();
    }


    /**
     * Runs on its own thread and reads jobId when the thread executes, not when it is created.
     */
    private void countShareDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().detailShareCount(context, String.valueOf(jobId));
            }
        }).start();
    }

    /**
     * Maps a UMeng platform to the channel keys used by the shareTarget extra. SHARE_MEDIA.SINA is
     * not listed, so a Weibo share reports "OTHER" rather than "WEBO".
     */
    private String mapShareChannel(SHARE_MEDIA platform) {
        String channel;
        switch (platform.name()) {
            case "WEIXIN":
                channel = "WECHAT";
                break;
            case "QZONE":
                channel = "QQ_SPACE";
                break;
            case "QQ":
                channel = "QQ";
                break;
            case "WEIXIN_CIRCLE":
                channel = "WECHAT_FRIENDS";
                break;
            default:
                channel = "OTHER";
                break;
        }
        return channel;
    }

    /**
     * Sends an app-wide broadcast with action "shareClick". Every caller here passes status 1 when
     * a channel is tapped.
     */
    private void broadcastShareStatus(String target, int state) {
        Intent intent = new Intent();
        intent.putExtra("target", target);
        intent.putExtra("status", state);
        intent.setAction("shareClick");
        sendBroadcast(intent);
    }

    // ############ Share to Wechat ############
    public void shareWX(View view) {
        // Requires the WeChat client. Without a picture, it sends either a mini-program card or a
        // web link; with a picture, it goes through the asynchronous composed-image path. Only the
        // no-picture branch broadcasts the click.
        if (AppUtil.isWeixinAvilible(this)) {
            if (StringUtils.isEmpty(sharePicture)) {
                broadcastShareStatus("WECHAT", 1);

                //update share content if ShareContentClassifys exist
                if (shareContent != null) {
                    // The WeChat text always replaces jobContent, even when it is null. The chat
                    // title replaces title only when it is non-empty.
                    jobContent = shareContent.getWeixinTalk();
                    if (!TextUtils.isEmpty(shareContent.getChatTitle())) {
                        title = shareContent.getChatTitle();
                    }
                }

                // A mini-program card is sent when a job or task id is positive and a mini-program
                // path was supplied. When both ids are positive, the job block runs last and sets
                // the same thumbnail. If the UMImage constructor throws, the alternate image is
                // used.
                if ((jobId > 0 || taskBaseId > 0) && !TextUtils.isEmpty(miniAppShare)) {
                    if (taskBaseId > 0) {
                        try {
                            image = new UMImage(context, "http://images.example/image/share_wechat_mini.png");
                        } catch (Exception e) {
                            e.printStackTrace();
                            image = new UMImage(context, "http://static.example/mini_app_share_img.jpg");
                        }
                    }
                    if (jobId > 0) {
                        try {
                            image = new UMImage(context, "http://images.example/image/share_wechat_mini.png");
                        } catch (Exception e) {
                            e.printStackTrace();
                            image = new UMImage(context, "http://static.example/mini_app_share_img.jpg");
                        }
                    }

                    // The card carries targetUrl as its web page, miniAppShare as the mini-program
                    // path, and the fixed thumbnail chosen above.
                    UMMin umMiniApp = new UMMin(targetUrl);
                    umMiniApp.setThumb(image);
                    umMiniApp.setTitle(title);
                    umMiniApp.setDescription(jobContent);
                    umMiniApp.setPath(miniAppShare);
                    umMiniApp.setUserName("YOUR_MINI_PROGRAM_ID");

                    new ShareAction(this).withMedia(umMiniApp).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                } else {
                    try {
                        // If this throws, image keeps whatever an earlier share left in it.
                        image = new UMImage(context, iconUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaObject = new UMWeb(targetUrl);
                    mediaObject.setTitle(title);
                    mediaObject.setThumb(image);
                    mediaObject.setDescription(jobContent);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                            .withMedia(mediaObject).share();
                }
                // Set only on this synchronous branch. The picture branch of this method does not
                // mark the share as started.
                shareStarted = true;

            } else {
                shareWithImage(SHARE_MEDIA.WEIXIN);
            }
        } else {
            ToastUtils.showShortStr("请检查是否安装了微信");
        }

    }


    // ############ Share to PYQ(wechat friends circle) ############
    public void sharePYQ(View view) {
        if (AppUtil.isWeixinAvilible(this)) {
            // Unlike shareWX, this broadcasts before choosing between the link and picture paths.
            // It uses the Moments text with the general title rather than the chat title.
            broadcastShareStatus("WECHAT_FRIENDS", 1);
            if (StringUtils.isEmpty(sharePicture)) {
                try {
                    image = new UMImage(context, iconUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //update share content if ShareContentClassifys exist
                if (shareContent != null) {
                    jobContent = shareContent.getWeixinFriend();
                    if (!TextUtils.isEmpty(shareContent.getTitle())) {
                        title = shareContent.getTitle();
                    }
                }
                mediaObject = new UMWeb(targetUrl);
                mediaObject.setTitle(title);
                mediaObject.setThumb(image);
                mediaObject.setDescription(jobContent);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                        .withMedia(mediaObject).share();
            } else {
                shareWithImage(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            // Set for both branches, including the picture path, whose actual share starts later,
            // once the image loads.
            shareStarted = true;
        } else {
            ToastUtils.showShortStr("请检查是否安装了微信");
        }
    }

    // ############ Share to QQ ############
    public void shareQQ(View view) {
        // Same flow as Moments, but it needs the QQ client and uses the QQ chat text with the chat
        // title.
        if (AppUtil.isQQClientAvailable(this)) {
            broadcastShareStatus("QQ", 1);
            if (StringUtils.isEmpty(sharePicture)) {
                try {
                    image = new UMImage(context, iconUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //update share content if ShareContentClassifys exist
                if (shareContent != null) {
                    jobContent = shareContent.getqQTalk();
                    if (!TextUtils.isEmpty(shareContent.getChatTitle())) {
                        title = shareContent.getChatTitle();
                    }
                }
                mediaObject = new UMWeb(targetUrl);
                mediaObject.setTitle(title);
                mediaObject.setThumb(image);
                mediaObject.setDescription(jobContent);
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(mediaObject)
                        .share();
            } else {
                shareWithImage(SHARE_MEDIA.QQ);
            }
            shareStarted = true;
        } else {
            ToastUtils.showShortStr("请检查是否安装了QQ");
        }

    }

    // ############ Share to QZONE ############
    public void shareQZONE(View view) {
        // The branches are in the reverse order of the other handlers. Here shareStarted is set
        // only for the link share, not for the picture path.
        if (AppUtil.isQQClientAvailable(this)) {
            broadcastShareStatus("QQ_SPACE", 1);
            if (!StringUtils.isEmpty(sharePicture)) {
                shareWithImage(SHARE_MEDIA.QZONE);
            } else {
                try {
                    image = new UMImage(context, iconUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //update share content if ShareContentClassifys exist
                if (shareContent != null) {
                    jobContent = shareContent.getqQShare();
                    if (!TextUtils.isEmpty(shareContent.getTitle())) {
                        title = shareContent.getTitle();
                    }
                }
                mediaObject = new UMWeb(targetUrl);
                mediaObject.setTitle(title);
                mediaObject.setThumb(image);
                mediaObject.setDescription(jobContent);
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener)
                        .withMedia(mediaObject).share();
                shareStarted = true;
            }
        } else {
            ToastUtils.showShortStr("请检查是否安装了QQ");
        }
    }

    // ############ Copy URL ############
    public void shareCopyUrl(View view) {

        // Copies the link as plain text labelled "targetUrl" and closes the sheet. An empty link
        // only shows a failure toast.
        if (!TextUtils.isEmpty(targetUrl)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("targetUrl", targetUrl));
            ToastUtil.showCustomizeToast(context, "复制成功");
            finish();
        } else {
            ToastUtil.showCustomizeToast(context, "操作失败");
        }
    }

    // ############ Share to weibo ############
    public void shareWeibo(View view) {
        // No client check and no picture path here: it always sends a link, and it passes
        // jobContent as the text as well. Only the description is overridden by shareContent, and
        // shareStarted is never set.
        broadcastShareStatus("WEBO", 1);

        try {
            image = new UMImage(context, iconUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //update share content if ShareContentClassifys exist
        if (shareContent != null) {
            jobContent = shareContent.getSinaWb();
        }
        mediaObject = new UMWeb(targetUrl);
        mediaObject.setTitle(title);
        mediaObject.setThumb(image);
        mediaObject.setDescription(jobContent);
        new ShareAction(this).withText(jobContent).withMedia(mediaObject).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
    }


    // ############ Show QR code dialog ############
    public void shareQrCode(View view) {
        // Shows a dialog with a 256-pixel QR code of targetUrl. An empty link returns before any
        // dialog is created.
        View popView = getLayoutInflater().inflate(R.layout.promotion_share_show_qrcode, null);
        RelativeLayout mydialog_saveToLocal = (RelativeLayout) popView.findViewById(R.id.save_to_local);
        ImageView imgView = (ImageView) popView.findViewById(R.id.share_qr_iv);
        final RelativeLayout universeQrImage = (RelativeLayout) popView.findViewById(R.id.universe_qr_image);

        try {
            if (targetUrl == null || StringUtils.isEmpty(targetUrl)) {
                return;
            }
            // The UTF-8 hint lets non-ASCII characters in the URL be encoded; the matrix has
            // QRCODE_SIZE modules on each side.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //set qrcode format
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(targetUrl, BarcodeFormat.QR_CODE,
                    QRCODE_SIZE, QRCODE_SIZE, hints);
            int width = QRCODE_SIZE;
            int height = QRCODE_SIZE;

            // The pixel array is row-major: module (x=3, y=2) lands at index 2*256+3 = 515. Set
            // modules become opaque black and all others opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // RGB_565 is enough because the image holds only black and white.
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imgView.setImageBitmap(resultBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        mydialog_saveToLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Captures the whole universe_qr_image layout, not just the QR ImageView, and
                // saves the snapshot to the gallery.
                if (!universeQrImage.isDrawingCacheEnabled()) {
                    universeQrImage.setDrawingCacheEnabled(true);
                }

                universeQrImage.buildDrawingCache();
                Bitmap cacheBitmap = universeQrImage.getDrawingCache();
                LocalFileUtil.saveImageToGallery(context, cacheBitmap, "tui_guang_qr_code");
            }
        });

        ImageView qrclose = (ImageView) popView.findViewById(R.id.qr_close);
        qrclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
    }

    private void shareWithImage(final SHARE_MEDIA type) {
        // Disk and memory caching let a second tap, or the early load from initView, reuse already
        // downloaded images.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).cacheInMemory(true)
                    .build();
        }
        if (imageListener == null) {
            imageListener = new ShareImageListener();
        }
        imageListener.setType(type);
        // WeChat targets need the mini-program QR first. They use the cached code URL if there is
        // one, rebuild it when a job id exists, and otherwise show an error. Other platforms load
        // the picture directly, and the listener then draws a QR of targetUrl.
        if ((SHARE_MEDIA.WEIXIN == type || SHARE_MEDIA.WEIXIN_CIRCLE == type)) {
            if (!TextUtils.isEmpty(miniAppCode)) {
                loadMiniAppQrImage();
            } else if (jobId > 0) {
                buildMiniAppCode();
            } else {
                ToastUtils.showShortStr("兼职数据异常");
            }
        } else {
            ImageLoader.getInstance().loadImage(sharePicture, displayOptions, imageListener);
        }

    }

    private void loadMiniAppQrImage() {
        // This is a two-step chain: first the mini-program QR image, then sharePicture through
        // imageListener, which composes and shares. With no imageListener the chain stops after
        // the first load, and a failed load ends it silently.
        ImageLoader.getInstance().loadImage(miniAppCode, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageListener != null && loadedImage != null) {
                    imageListener.setMiniAppQrBitmap(loadedImage);
                    ImageLoader.getInstance().loadImage(sharePicture, displayOptions, imageListener);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }
        });
    }

    /**
     * Draws a 90-pixel QR of targetUrl using the same row-major fill as shareQrCode. qrBitmap
     * stays null when the link is empty or encoding throws, and that null is still passed on.
     */
    private void shareWithQrCode(final Bitmap shareBitmap, final SHARE_MEDIA type) {
        Bitmap qrBitmap = null;
        try {
            if (targetUrl == null || StringUtils.isEmpty(targetUrl)) {
                qrBitmap = null;
            } else {
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //set qrcode format

                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix matrix = writer.encode(targetUrl, BarcodeFormat.QR_CODE,
                        IMAGE_QRCODE_SIZE, IMAGE_QRCODE_SIZE, hints);
                int width = IMAGE_QRCODE_SIZE;
                int height = IMAGE_QRCODE_SIZE;

                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        combineAndShare(shareBitmap, qrBitmap, type);
    }

    /**
     * WeChat targets use the mini-program layout offsets, and all others use combineBitmap. A null
     * result, such as a picture too small for the QR, shows a failure toast. Otherwise the
     * composed bitmap becomes the shared UMImage.
     */
    public void combineAndShare(Bitmap shareBitmap, Bitmap qrBitmap, SHARE_MEDIA type) {
        try {
            Bitmap resultBitmap;
            if (SHARE_MEDIA.WEIXIN == type || SHARE_MEDIA.WEIXIN_CIRCLE == type) {
                resultBitmap = combineMiniAppBitmap(shareBitmap, qrBitmap, buyingPatterns);
            } else {
                resultBitmap = combineBitmap(shareBitmap, qrBitmap, buyingPatterns);
            }
            if (resultBitmap != null) {
                image = new UMImage(context, resultBitmap);
                new ShareAction(this).setPlatform(type).setCallback(shareListener).withMedia(image).share();
            } else {
                ToastUtil.showCustomizeToast(context, "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    // ############ Combine share image with qr code image ############
    public Bitmap combineMiniAppBitmap(Bitmap bgBitmap, Bitmap fgBitmap, boolean shouldNotice) {
        // Copies the background and places the QR near the bottom-right. It returns null when the
        // background is null or too small for the minimum margins. Example: background 500x800, QR
        // 100x100, shouldNotice true — neither 800<133 nor 500<140 holds, so the QR is drawn at
        // (500-100-33, 800-100-4) = (367, 696).
        Bitmap newBitmap = null;
        if (bgBitmap != null) {
            int bgWidth = bgBitmap.getWidth();
            int bgHeight = bgBitmap.getHeight();
            int fgWidth = fgBitmap.getWidth();
            int fgHeight = fgBitmap.getHeight();
            if ((shouldNotice && (bgHeight < fgHeight + 33 || bgWidth < fgWidth + 40))
                    || (!shouldNotice && (bgHeight < fgHeight + 23 || bgWidth < fgWidth + 37))) {
                return newBitmap;
            }
            Log.i("BitmapSize", "[bgWidth " + bgWidth + "] [bgHeight " + bgHeight + "] [fgWidth " + fgWidth + "] [fgHeight " + fgHeight + "]");
            // ARGB_8888 keeps the background's alpha and colour depth in the output.
            newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            if (shouldNotice) {
                canvas.drawBitmap(fgBitmap, bgWidth - fgWidth - 33, bgHeight - fgHeight - 4, null);
            } else {
                // Without the notice, the margins are 13 pixels right and 20 pixels bottom, and
                // the size check above requires QR width+37 and height+23.
                canvas.drawBitmap(fgBitmap, bgWidth - fgWidth - 13, bgHeight - fgHeight - 20, null);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }

        return newBitmap;

    }

    public Bitmap combineBitmap(Bitmap bgBitmap, Bitmap fgBitmap, boolean shouldNotice) {
        // Works like combineMiniAppBitmap, but here the size check uses the same margins as the
        // drawing offsets. Example: background 400x600, QR 90x90, shouldNotice true — the QR is
        // drawn at (400-90-27, 600-90-38) = (283, 472).
        Bitmap newBitmap = null;
        if (bgBitmap != null) {
            int bgWidth = bgBitmap.getWidth();
            int bgHeight = bgBitmap.getHeight();
            int fgWidth = fgBitmap.getWidth();
            int fgHeight = fgBitmap.getHeight();

            if ((shouldNotice && (bgHeight < fgHeight + 38 || bgWidth < fgWidth + 27))
                    || (!shouldNotice && (bgHeight < fgHeight + 40 || bgWidth < fgWidth + 26))) {
                return newBitmap;
            }
            Log.i("BitmapSize", "[bgWidth " + bgWidth + "] [bgHeight " + bgHeight + "] [fgWidth " + fgWidth + "] [fgHeight " + fgHeight + "]");
            newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            if (shouldNotice) {
                canvas.drawBitmap(fgBitmap, bgWidth - fgWidth - 27, bgHeight - fgHeight - 38, null);
            } else {
                canvas.drawBitmap(fgBitmap, bgWidth - fgWidth - 26, bgHeight - fgHeight - 40, null);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }

        return newBitmap;

    }

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;

    // side lengths of the dialog QR code and of the QR code drawn onto shared images
    private static final int QRCODE_SIZE = 256;
    private static final int IMAGE_QRCODE_SIZE = 90;


    private void buildMiniAppCode() {
        // When miniAppShare is empty, this placeholder array keeps null entries, so miniAppUrl
        // below comes out null.
        String[] miniAppShareArr = new String[2];
        if (!TextUtils.isEmpty(miniAppShare)) {
            try {
                // '?' is escaped because split takes a regex. Element 0 is the page path before
                // the first '?'.
                miniAppShareArr = miniAppShare.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String newTargetUrl = "";
        String[] targetUrlArr = new String[2];
        if (!TextUtils.isEmpty(targetUrl)) {
            try {
                targetUrlArr = targetUrl.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String miniAppUrl = miniAppShareArr != null && miniAppShareArr.length > 0 ? miniAppShareArr[0] : "";

        // Only the text between the first and second '?' of targetUrl is kept. Parameter names are
        // shortened in order: "partJobId=5&shareUserId=7" becomes "pid=5&sid=7". Any remaining
        // lowercase "user" becomes "u".
        if (targetUrlArr != null && targetUrlArr.length > 1 && !TextUtils.isEmpty(targetUrlArr[1])) {
            newTargetUrl = targetUrlArr[1].replace("partJobId", "pid").replace("shareUserId", "sid").replace("shareFrom", "sf").replace("user", "u");
        }
        miniAppCode = MiniCodeBuilder.buildCode(newTargetUrl, miniAppUrl);

        // An empty code leaves miniAppCode empty, so the next WeChat picture share tries to build
        // it again.
        if (TextUtils.isEmpty(miniAppCode)) {
            ToastUtils.showShortStr("获取分享小程序码失败");
        } else {
            loadMiniAppQrImage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the external share app resumes this activity, so a started share closes
        // the sheet whatever the outcome.
        if (shareStarted) {
            finish();
        }
    }

    /**
     * 分享成功弹框
     */
    public static void showCustomizeShareSuccessToast(Context context, String text) {
        // Static, so other screens can call it with their own context. It inflates a custom layout
        // showing the text and displays it centred for the short duration.
        View view = LayoutInflater.from(context).inflate(R.layout.common_universal_share_toast_view, null);
        ((TextView) view.findViewById(R.id.toast_tv)).setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
